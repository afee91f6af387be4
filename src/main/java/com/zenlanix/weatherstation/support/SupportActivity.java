/*
 * Runs a support form screen that gathers device, app and purchase details into a checkable list
 * and sends them with the user's email and description. onCreate must run first, because it
 * inflates and checks the layout, sets binding and attaches the list adapter that every click
 * handler and getEnabledFields read. OK snapshots the checked rows and launches a submit coroutine
 * in this activity's scope. Send log instead mails recent logcat output plus the same checked rows
 * through an email app. The shared job ties all launched coroutines to the activity, and onDestroy
 * cancels them.
 */
package com.zenlanix.weatherstation.support;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlanix.weatherstation.R;
import com.revenuecat.purchases.Purchases;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import android.text.Editable;
import android.text.TextWatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import com.zenlanix.weatherstation.databinding.ActivitySupportBinding;
import com.zenlanix.weatherstation.helpers.RequestHelper;
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper;
import io.ktor.client.HttpClient;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import unnamed.CompatHelper;

/**
 * As its own CoroutineScope, the activity gives every coroutine launched with this as scope the
 * main dispatcher and makes it a child of job.
 */
public final class SupportActivity extends AppCompatActivity implements CoroutineScope {
   /**
    * Parentless job that owns every coroutine launched in this scope, so cancelling it in
    * onDestroy stops submissions still in flight.
    */
   public final Job job;

   /**
    * Assigned in onCreate only after every required view is found, so the click handlers and
    * getEnabledFields depend on onCreate having completed.
    */
   public ActivitySupportBinding binding;
   /**
    * Lazy so the string-array lookup waits for first use in onClickSendLog, when the activity has
    * a working context, rather than running in the constructor.
    */
   public final Lazy<String[]> supportEmails;
   /**
    * Resolved lazily on each OK tap's first use and passed to the submit coroutine along with the
    * form.
    */
   public final Lazy<String> fallbackEmails;
   /**
    * Shown in the header as "/1000" next to the live character count.
    */
   public final short maxDescriptionLength;

   /**
    * Static, so one JSON client is built when the class loads and all instances of the activity
    * share it.
    */
   public static final HttpClient errorHandler = RequestHelper.INSTANCE.createJsonClient();

   public SupportActivity() {
      this.job = JobKt.Job(null);
      this.supportEmails = LazyKt.lazy(() -> this.getResources().getStringArray(R.array.support_emails));
      this.maxDescriptionLength = 1000;
      this.fallbackEmails = LazyKt.lazy(() -> this.getString(R.string.support_fallback_email));
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      CoroutineDispatcher dispatcher = Dispatchers.getIO();
      MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
      // Adding job to the main dispatcher makes launched coroutines resume on the UI thread and
      // lets one cancel stop them all.
      return mainDispatcher.plus(this.job);
   }

   public final void onClickCancel(View view) {
      this.finish();
   }

   /**
    * Disables and dims OK and shows the spinner before launching, so further taps cannot start a
    * second submission; this method itself never re-enables the button or hides the spinner.
    */
   public final void onClickOk(View view) {
      this.setOkEnabled(false);
      this.binding.pleaseWait.setVisibility(View.VISIBLE);
      // The checked rows are captured now, so toggling rows after the tap does not change what
      // this request sends.
      LinkedHashMap fields = this.getEnabledFields();
      String description = this.binding.supportDescription.getText().toString();
      Object companion = SupportRequest.Companion;
      String email = this.binding.supportEmailAddress.getText().toString();
      SupportRequest form = new SupportRequest(email, description, fields);
      // EmptyCoroutineContext adds nothing, so the coroutine inherits this scope's main dispatcher
      // and job.
      BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SupportRequestSubmitCoroutineKt.submitSupportRequest(this, this, fields, form, this.fallbackEmails.getValue(), continuation));
   }

   // Mails the recent logcat output together with the checked metadata
   public final void onClickSendLog(View view) {
      try {
         // Starts a separate logcat process that dumps its most recent 1000 lines in tag format
         // and exits, which lets the read loop below end.
         Process process = Runtime.getRuntime().exec("logcat -t 1000 -v tag");
         BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
         StringBuilder log = new StringBuilder();
         while (true) {
            String line = reader.readLine();
            // readLine returns null only at end of stream, which ends the loop; each line gets its
            // newline back before appending.
            if (line == null) {
               break;
            }
            log.append(line);
            log.append("\n");
         }
         // The checked entries are joined with newlines, each as "code: value".
         String metaData = CollectionsKt.joinToString(this.getEnabledFields().entrySet(), "\n", "", "", -1, "...", (Map.Entry<String, String> entry) -> entry.getKey() + ": " + entry.getValue());
         // ACTION_SEND with the message/rfc822 type limits the chooser to apps that handle email.
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("message/rfc822");
         intent.putExtra("android.intent.extra.EMAIL", this.supportEmails.getValue());
         intent.putExtra("android.intent.extra.SUBJECT", "Log of " + this.getString(R.string.app_name));
         // Body is the metadata block, a blank line, then the log; with no rows checked it starts
         // with the two newlines.
         intent.putExtra("android.intent.extra.TEXT", metaData + "\n\n" + log);
         // When no installed app can handle the intent, resolveActivity returns null and nothing
         // is started, so startActivity cannot fail for lack of a handler.
         if (intent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(intent);
         }
      } catch (IOException e) {
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater layoutInflater = this.getLayoutInflater();
      // Inflated with no parent and without attaching, so the root can be checked before becoming
      // the content view.
      View root = layoutInflater.inflate(R.layout.activity_support, null, false);
      Barrier barrier4 = (Barrier) ViewBindings.findChildViewById(root, R.id.barrier4);
      Barrier barrier5 = (Barrier) ViewBindings.findChildViewById(root, R.id.barrier5);
      // missingId is set to each view's id before its lookup, so when a lookup returns null the
      // throw at the end names that view; for example, no support_description leaves missingId on
      // support_description.
      int missingId = R.id.please_wait;
      ProgressBar pleaseWait = (ProgressBar) ViewBindings.findChildViewById(root, R.id.please_wait);
      if (pleaseWait != null) {
         missingId = R.id.support_cancel_btn;
         Button cancelBtn = (Button) ViewBindings.findChildViewById(root, R.id.support_cancel_btn);
         if (cancelBtn != null) {
            missingId = R.id.support_description;
            EditText descriptionText = (EditText) ViewBindings.findChildViewById(root, R.id.support_description);
            if (descriptionText != null) {
               missingId = R.id.support_email_address;
               EditText emailText = (EditText) ViewBindings.findChildViewById(root, R.id.support_email_address);
               if (emailText != null) {
                  missingId = R.id.support_email_label;
                  // The three label views are only checked for presence; they are not kept.
                  if ((TextView) ViewBindings.findChildViewById(root, R.id.support_email_label) != null) {
                     missingId = R.id.support_header_char_count;
                     TextView charCount = (TextView) ViewBindings.findChildViewById(root, R.id.support_header_char_count);
                     if (charCount != null) {
                        missingId = R.id.support_header_label;
                        if ((TextView) ViewBindings.findChildViewById(root, R.id.support_header_label) != null) {
                           missingId = R.id.support_header_max_char_count;
                           TextView maxCharCount = (TextView) ViewBindings.findChildViewById(root, R.id.support_header_max_char_count);
                           if (maxCharCount != null) {
                              missingId = R.id.support_log_btn;
                              Button logBtn = (Button) ViewBindings.findChildViewById(root, R.id.support_log_btn);
                              if (logBtn != null) {
                                 missingId = R.id.support_meta_data;
                                 RecyclerView metaDataList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.support_meta_data);
                                 if (metaDataList != null) {
                                    missingId = R.id.support_meta_data_label;
                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.support_meta_data_label) != null) {
                                       missingId = R.id.support_ok_btn;
                                       Button okBtn = (Button) ViewBindings.findChildViewById(root, R.id.support_ok_btn);
                                       if (okBtn != null) {
                                          // The toolbar is looked up without a presence check,
                                          // unlike the views above.
                                          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                          ConstraintLayout layout = (ConstraintLayout) root;
                                          // The binding wraps the same root already verified
                                          // above, and that root becomes the content view.
                                          this.binding = ActivitySupportBinding.bind(layout);
                                          this.setContentView(layout);
                                          this.setSupportActionBar(toolbar);
                                          // Null when the caller omitted the extra; the
                                          // coordinates row then shows an empty string.
                                          String position = this.getIntent().getStringExtra("position");
                                          byte provider = 21;
                                          // A missing extra yields 20, which a Pro user then
                                          // reports as 20.
                                          int dataProviderKey = this.getIntent().getIntExtra("weather_data_provider_key", 20);
                                          // Only Pro users report their provider; unknown keys and non-Pro report 21
                                          if (EntitlementsHelper.INSTANCE.getHasProEntitlement()) {
                                             // Keys 0, 2 and 4 become 2, 5 and 9; keys 11, 13, 15,
                                             // 19 and 20 keep their value; any other key, e.g. 7,
                                             // falls through to 21.
                                             provider = (byte) (dataProviderKey == 0
                                                ? 2
                                                : (dataProviderKey == 2
                                                   ? 5
                                                   : (dataProviderKey == 4
                                                      ? 9
                                                      : (dataProviderKey == 11
                                                         ? 11
                                                         : (dataProviderKey == 13
                                                            ? 13
                                                            : (dataProviderKey == 15
                                                               ? 15
                                                               : (dataProviderKey == 19 ? 19 : (dataProviderKey == 20 ? 20 : 21))))))));
                                          }

                                          Locale locale;
                                          // From API 24 the first entry of the configuration's
                                          // locale list is used; older versions read the single
                                          // locale field.
                                          if (Build.VERSION.SDK_INT >= 24) {
                                             locale = CompatHelper.getFirstLocale(this.getResources().getConfiguration().getLocales());
                                          } else {
                                             locale = this.getResources().getConfiguration().locale;
                                          }

                                          // Lists only the entitlements held, in fixed order; Pro
                                          // plus premium gives "pro, premium", and no entitlements
                                          // gives an empty string.
                                          String purchases = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{
                                             EntitlementsHelper.INSTANCE.getHasButtonEntitlement() ? "no_button" : null,
                                             EntitlementsHelper.INSTANCE.getHasProEntitlement() ? "pro" : null,
                                             EntitlementsHelper.INSTANCE.getHasPremiumEntitlement() ? "premium" : null,
                                             EntitlementsHelper.INSTANCE.getHasAcwEntitlement() ? "acw" : null
                                          }), ", ", "", "", -1, "...", null);
                                          // Fifteen rows in display order; each code string
                                          // becomes a key in getEnabledFields, and requireNonNull
                                          // throws if any platform value is null.
                                          List<SupportRequestDataItem> fields = CollectionsKt.listOf(
                                             new SupportRequestDataItem[]{
                                                new SupportRequestDataItem(
                                                   "coordinates",
                                                   R.string.support_req_coordinates,
                                                   position != null ? position : ""
                                                ),
                                                new SupportRequestDataItem("version", R.string.support_req_version, "1.21.4"),
                                                new SupportRequestDataItem("purchases", R.string.support_req_purchases, purchases),
                                                new SupportRequestDataItem(
                                                   "purchases-user-id",
                                                   R.string.support_req_purchases_user_id,
                                                   Purchases.Companion.getSharedInstance().getAppUserID()
                                                ),
                                                new SupportRequestDataItem(
                                                   "provider", R.string.pref_title_weather_data_provider, String.valueOf(provider)
                                                ),
                                                new SupportRequestDataItem(
                                                   "language",
                                                   R.string.support_req_language,
                                                   Objects.requireNonNull(locale.getLanguage())
                                                ),
                                                new SupportRequestDataItem(
                                                   "country",
                                                   R.string.support_req_country,
                                                   Objects.requireNonNull(locale.getCountry())
                                                ),
                                                new SupportRequestDataItem(
                                                   "android_version",
                                                   R.string.support_req_android_version,
                                                   Objects.requireNonNull(Build.VERSION.RELEASE)
                                                ),
                                                new SupportRequestDataItem(
                                                   "model", R.string.support_req_model, Objects.requireNonNull(Build.MODEL)
                                                ),
                                                new SupportRequestDataItem(
                                                   "manufacturer",
                                                   R.string.support_req_manufacturer,
                                                   Objects.requireNonNull(Build.MANUFACTURER)
                                                ),
                                                new SupportRequestDataItem("flavor", R.string.support_req_flavor, "googleFree"),
                                                new SupportRequestDataItem("internal_version", R.string.support_req_internal_version, "30287"),
                                                new SupportRequestDataItem(
                                                   "android_api", R.string.support_req_android_api, String.valueOf(Build.VERSION.SDK_INT)
                                                ),
                                                new SupportRequestDataItem(
                                                   "brand", R.string.support_req_brand, Objects.requireNonNull(Build.BRAND)
                                                ),
                                                new SupportRequestDataItem(
                                                   "build-id", R.string.support_req_brand_id, Objects.requireNonNull(Build.ID)
                                                )
                                             }
                                          );
                                          // The same list goes into the adapter's constructor and
                                          // its setData call before the adapter is attached below.
                                          RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, fields);
                                          // Items are assigned before the adapter is attached.
                                          // getEnabledFields casts whatever adapter the list holds
                                          // to RecyclerViewAdapter.
                                          adapter.setData(fields);
                                          this.binding.supportMetaData.setAdapter(adapter);
                                          // Only afterTextChanged acts, and it always recounts the
                                          // description, so edits to the email field refresh the
                                          // count with an unchanged value.
                                          TextWatcher textWatcher = new TextWatcher() {
                                             public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                             }

                                             public void onTextChanged(CharSequence s, int start, int before, int count) {
                                             }

                                             public void afterTextChanged(Editable s) {
                                                binding.supportHeaderCharCount.setText(String.valueOf(binding.supportDescription.getText().length()));
                                             }
                                          };
                                          this.binding.supportEmailAddress.addTextChangedListener(textWatcher);
                                          this.binding.supportDescription.addTextChangedListener(textWatcher);
                                          // Sets the first count directly, since the watcher fires
                                          // only on later edits.
                                          this.binding.supportHeaderCharCount.setText(String.valueOf(this.binding.supportDescription.getText().length()));
                                          this.binding.supportHeaderMaxCharCount.setText("/" + this.maxDescriptionLength);
                                          // Handlers are wired here in code, after binding exists,
                                          // rather than from the layout.
                                          this.binding.supportOkBtn.setOnClickListener(this::onClickOk);
                                          this.binding.supportCancelBtn.setOnClickListener(this::onClickCancel);
                                          this.binding.supportLogBtn.setOnClickListener(this::onClickSendLog);
                                          return;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a check above fails; the message carries the full resource name of
      // missingId, such as the one for support_ok_btn.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The returned context holds job, so this cancels every coroutine still running in the
      // activity's scope.
      JobKt.cancel(this.getCoroutineContext(), null);
   }

   // Codes and values of the checked metadata rows, in list order
   public final LinkedHashMap getEnabledFields() {
      // Needs onCreate to have bound the views and attached the adapter; before that, binding is
      // null.
      RecyclerView.Adapter adapter = this.binding.supportMetaData.getAdapter();
      Iterable items = ((RecyclerViewAdapter) adapter).getData();
      ArrayList checkedItems = new ArrayList<>();

      // Keeps only rows whose checked flag is set, preserving list order.
      for (Object item : items) {
         if (((SupportRequestDataItem) item).getChecked()) {
            checkedItems.add(item);
         }
      }

      // Sizes the map for the checked count with a floor of 16; three checked rows give
      // mapCapacity 5, raised to 16, while all fifteen give 21.
      int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(checkedItems, 10));
      LinkedHashMap fields = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

      for (Object item : checkedItems) {
         SupportRequestDataItem dataItem = (SupportRequestDataItem) item;
         // LinkedHashMap keeps insertion order, so entries follow the list; a repeated code would
         // keep one entry with the later value.
         fields.put(dataItem.getCode(), dataItem.getValue());
      }

      return fields;
   }

   public final void setOkEnabled(boolean enabled) {
      this.binding.supportOkBtn.setEnabled(enabled);
      // Half opacity shows the disabled state, since the button's look is not otherwise changed
      // here.
      this.binding.supportOkBtn.setAlpha(enabled ? 1.0F : 0.5F);
   }
}
