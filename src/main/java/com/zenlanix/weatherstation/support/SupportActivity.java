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

import unnamed.an;
import unnamed.ax;
import unnamed.d9;
import unnamed.du;
import unnamed.ActivityBinding;
import unnamed.gx1;
import unnamed.hr1;
import unnamed.in0;
import unnamed.j00;
import unnamed.ClickListener;
import unnamed.EmailLazyInitializer;
import unnamed.TextWatcherListener;
import unnamed.ky0;
import unnamed.mc0;
import unnamed.EntitlementsHelper;
import unnamed.ApiClient;
import unnamed.RequestAdapter;
import unnamed.ErrorReporter2;
import unnamed.sf;
import unnamed.ty0;
import unnamed.SupportForm;
import unnamed.ut;
import unnamed.vm0;
import unnamed.SupportRequestDataItem;
import unnamed.vs1;
import unnamed.wz1;
import unnamed.CompatHelper;
import unnamed.Logger3;
import unnamed.ym;
import unnamed.SupportRequestSubmitCoroutine;
import unnamed.ze0;
import unnamed.zm;
import unnamed.TaskFunction;

/**
 * Support screen: the user enters an email address and a description, chooses which rows of app
 * and device metadata to include, then submits a request or mails the recent logcat output.
 */
public final class SupportActivity extends mc0 implements du {
   public final hr1 job;

   public ActivityBinding binding;
   public final vs1 supportEmails$delegate;
   public final vs1 fallbackEmails$delegate;
   public final short maxDescriptionLength;

   public static final Logger3 errorHandler = ApiClient.create();

   public SupportActivity() {
      this.job = sf.b();
      this.supportEmails$delegate = new vs1(new EmailLazyInitializer(this, (byte) 0));
      this.maxDescriptionLength = 1000;
      this.fallbackEmails$delegate = new vs1(new EmailLazyInitializer(this, (byte) 1));
   }

   @Override
   public final ut d() {
      ax dispatcher = j00.a;
      ze0 mainDispatcher = ky0.a;
      return in0.M(mainDispatcher, this.job);
   }

   public final void onClickCancel(View view) {
      this.finish();
   }

   public final void onClickOk(View view) {
      // The OK button is disabled and the progress bar shown before the submit coroutine is
      // launched, so more taps while the request is pending cannot start another submission.
      this.setOkEnabled(false);
      this.binding.pleaseWait.setVisibility(View.VISIBLE);
      // Fields are read when OK is tapped, so a row unchecked before the tap is left out of the
      // request.
      LinkedHashMap fields = this.getEnabledFields();
      String description = this.binding.supportDescription.getText().toString();
      Object companion = SupportForm.Companion;
      String email = this.binding.supportEmailAddress.getText().toString();
      SupportForm form = new SupportForm(email, description, fields);
      gx1.K(this, null, null, new SupportRequestSubmitCoroutine(this, this, fields, form, description, null, (byte) 3), 3);
   }

   // Mails the recent logcat output together with the checked metadata
   public final void onClickSendLog(View view) {
      try {
         // "-t 1000" prints at most the last 1000 lines and then exits. Because the process ends,
         // readLine() eventually returns null and the loop below finishes.
         Process process = Runtime.getRuntime().exec("logcat -t 1000 -v tag");
         BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
         StringBuilder log = new StringBuilder();
         while (true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }
            log.append(line);
            log.append("\n");
         }
         // The checked entries are joined with newlines. How each code and value becomes text is
         // decided by TaskFunction.
         String metaData = ym.G0(this.getEnabledFields().entrySet(), "\n", null, null, new TaskFunction((byte) 22), 30);
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("message/rfc822");
         intent.putExtra("android.intent.extra.EMAIL", (String[]) this.supportEmails$delegate.getValue());
         intent.putExtra("android.intent.extra.SUBJECT", "Log of " + this.getString(R.string.app_name));
         intent.putExtra("android.intent.extra.TEXT", metaData + "\n\n" + log);
         // resolveActivity returns null when no installed app accepts a SEND of message/rfc822. In
         // that case nothing is started and the collected log is dropped, which avoids
         // ActivityNotFoundException.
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
      View root = layoutInflater.inflate(R.layout.activity_support, null, false);
      Barrier barrier4 = (Barrier) wz1.q(root, R.id.barrier4);
      Barrier barrier5 = (Barrier) wz1.q(root, R.id.barrier5);
      // missingId is set to each required view's ID just before that view is looked up. If a
      // lookup returns null, the report at the end names that view. The toolbar and the two
      // barriers are not checked.
      int missingId = R.id.please_wait;
      ProgressBar pleaseWait = (ProgressBar) wz1.q(root, R.id.please_wait);
      if (pleaseWait != null) {
         missingId = R.id.support_cancel_btn;
         Button cancelBtn = (Button) wz1.q(root, R.id.support_cancel_btn);
         if (cancelBtn != null) {
            missingId = R.id.support_description;
            EditText descriptionText = (EditText) wz1.q(root, R.id.support_description);
            if (descriptionText != null) {
               missingId = R.id.support_email_address;
               EditText emailText = (EditText) wz1.q(root, R.id.support_email_address);
               if (emailText != null) {
                  missingId = R.id.support_email_label;
                  if ((TextView) wz1.q(root, R.id.support_email_label) != null) {
                     missingId = R.id.support_header_char_count;
                     TextView charCount = (TextView) wz1.q(root, R.id.support_header_char_count);
                     if (charCount != null) {
                        missingId = R.id.support_header_label;
                        if ((TextView) wz1.q(root, R.id.support_header_label) != null) {
                           missingId = R.id.support_header_max_char_count;
                           TextView maxCharCount = (TextView) wz1.q(root, R.id.support_header_max_char_count);
                           if (maxCharCount != null) {
                              missingId = R.id.support_log_btn;
                              Button logBtn = (Button) wz1.q(root, R.id.support_log_btn);
                              if (logBtn != null) {
                                 missingId = R.id.support_meta_data;
                                 RecyclerView metaDataList = (RecyclerView) wz1.q(root, R.id.support_meta_data);
                                 if (metaDataList != null) {
                                    missingId = R.id.support_meta_data_label;
                                    if ((TextView) wz1.q(root, R.id.support_meta_data_label) != null) {
                                       missingId = R.id.support_ok_btn;
                                       Button okBtn = (Button) wz1.q(root, R.id.support_ok_btn);
                                       if (okBtn != null) {
                                          Toolbar toolbar = (Toolbar) wz1.q(root, R.id.toolbar);
                                          ConstraintLayout layout = (ConstraintLayout) root;
                                          this.binding = new ActivityBinding(layout, pleaseWait, cancelBtn, descriptionText,
                                             emailText, charCount, maxCharCount, logBtn, metaDataList, okBtn, toolbar);
                                          this.setContentView(layout);
                                          this.v(this.binding.toolbar);
                                          // The position extra may be absent. The coordinates row
                                          // then carries an empty string.
                                          String position = this.getIntent().getStringExtra("position");
                                          byte provider = 21;
                                          int dataProviderKey = this.getIntent().getIntExtra("weather_data_provider_key", 20);
                                          // Only Pro users report their provider; unknown keys and non-Pro report 21
                                          if (EntitlementsHelper.entitledPro) {
                                             // Keys 0, 2 and 4 are renumbered to 2, 5 and 9. Keys
                                             // 11, 13, 15, 19 and 20 pass through unchanged. For
                                             // example, a Pro user with key 4 sends "9", and key 7
                                             // sends "21".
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
                                          // From API 24 the configuration holds a list of locales,
                                          // and the first entry is the user's top preference.
                                          // Older releases expose only the single locale field.
                                          if (Build.VERSION.SDK_INT >= 24) {
                                             locale = CompatHelper.getFirstLocale(this.getResources().getConfiguration().getLocales());
                                          } else {
                                             locale = this.getResources().getConfiguration().locale;
                                          }

                                          // Each entitlement contributes its tag when held and
                                          // null otherwise. A user with only Pro and Premium
                                          // yields entries for "pro" and "premium".
                                          String purchases = ym.G0(d9.n0(new String[]{
                                             EntitlementsHelper.entitledNoButton ? "no_button" : null,
                                             EntitlementsHelper.entitledPro ? "pro" : null,
                                             EntitlementsHelper.entitledPremium ? "premium" : null,
                                             EntitlementsHelper.entitledAcw ? "acw" : null
                                          }), null, null, null, null, 63);
                                          // The order of this array sets the row order in the
                                          // list. getEnabledFields keeps that order because a
                                          // LinkedHashMap preserves insertion order. Codes must
                                          // stay distinct, otherwise a later row would overwrite
                                          // an earlier one in that map.
                                          List<SupportRequestDataItem> fields = zm.m0(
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
                                          RequestAdapter adapter = new RequestAdapter();
                                          // Items are assigned before the adapter is attached.
                                          // getEnabledFields casts whatever adapter the list holds
                                          // to RequestAdapter.
                                          adapter.items = fields;
                                          this.binding.supportMetaData.setAdapter(adapter);
                                          // One watcher instance serves both the email field and
                                          // the description field.
                                          TextWatcherListener textWatcher = new TextWatcherListener(this, (byte) 4);
                                          this.binding.supportEmailAddress.addTextChangedListener(textWatcher);
                                          this.binding.supportDescription.addTextChangedListener(textWatcher);
                                          // The watcher reacts only to later edits, so the initial
                                          // count is written here from the description's current
                                          // length.
                                          this.binding.supportHeaderCharCount.setText(String.valueOf(this.binding.supportDescription.getText().length()));
                                          // The label shows "/1000" next to the running count.
                                          this.binding.supportHeaderMaxCharCount.setText("/" + (int) this.maxDescriptionLength);
                                          this.binding.supportOkBtn.setOnClickListener(new ClickListener(this, (byte) 0));
                                          this.binding.supportCancelBtn.setOnClickListener(new ClickListener(this, (byte) 1));
                                          this.binding.supportLogBtn.setOnClickListener(new ClickListener(this, (byte) 2));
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
      // This is reached only when a required view is missing. In that case the content view is
      // never set and binding stays unassigned.
      ErrorReporter2.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      vm0.h(this.d());
   }

   // Codes and values of the checked metadata rows, in list order
   public final LinkedHashMap getEnabledFields() {
      RecyclerView.Adapter adapter = this.binding.supportMetaData.getAdapter();
      Iterable items = ((RequestAdapter) adapter).items;
      ArrayList checkedItems = new ArrayList<>();

      for (Object item : items) {
         if (((SupportRequestDataItem) item).checked) {
            checkedItems.add(item);
         }
      }

      int capacity = ty0.d0(an.q0(checkedItems, 10));
      // The initial capacity is never below 16, the default for a LinkedHashMap.
      LinkedHashMap fields = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

      for (Object item : checkedItems) {
         SupportRequestDataItem dataItem = (SupportRequestDataItem) item;
         fields.put(dataItem.code, dataItem.value);
      }

      return fields;
   }

   public final void setOkEnabled(boolean enabled) {
      this.binding.supportOkBtn.setEnabled(enabled);
      // Half alpha makes the disabled state visible as well as unclickable.
      this.binding.supportOkBtn.setAlpha(enabled ? 1.0F : 0.5F);
   }
}
