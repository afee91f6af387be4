/*
 * Binds the activity_wu_login layout to typed fields, one per required child view. Inflation
 * routes through bind, which finds every child by ID in a fixed order and constructs the binding
 * only once all are present, so no field is ever null. The root doubles as linearLayout3, and
 * wuApikey and wuStationId are the layout's only editable text fields.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ActivityWuLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final EditText wuApikey;

  @NonNull
  public final TextView wuApikeyLabel;

  @NonNull
  public final Button wuCancelBtn;

  @NonNull
  public final SwitchCompat wuEnabled;

  @NonNull
  public final Button wuOkBtn;

  @NonNull
  public final EditText wuStationId;

  @NonNull
  public final TextView wuStationIdLabel;

  @NonNull
  public final Button wuTestBtn;

  @NonNull
  public final TextView wuTestState;

  /**
   * Private; bind is the only path in, and it calls this only after every lookup succeeded.
   */
  private ActivityWuLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull EditText wuApikey, @NonNull TextView wuApikeyLabel,
      @NonNull Button wuCancelBtn, @NonNull SwitchCompat wuEnabled, @NonNull Button wuOkBtn,
      @NonNull EditText wuStationId, @NonNull TextView wuStationIdLabel, @NonNull Button wuTestBtn,
      @NonNull TextView wuTestState) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.wuApikey = wuApikey;
    this.wuApikeyLabel = wuApikeyLabel;
    this.wuCancelBtn = wuCancelBtn;
    this.wuEnabled = wuEnabled;
    this.wuOkBtn = wuOkBtn;
    this.wuStationId = wuStationId;
    this.wuStationIdLabel = wuStationIdLabel;
    this.wuTestBtn = wuTestBtn;
    this.wuTestState = wuTestState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the caller must put getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static ActivityWuLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWuLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case; a non-null parent only supplies layout params here, and the
    // addView below performs any attaching so bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_wu_login, parent, false);
    // Requires a non-null parent when true, as parent.addView is called unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWuLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Labeled block: each failed lookup breaks straight to the throw below with id left at the
    // failing ID, while full success returns from inside.
    missingId: {
      // Cast first, before any child lookup, so a non-ConstraintLayout root surfaces as
      // ClassCastException, not as a missing-view message.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.wu_apikey;
      EditText wuApikey = ViewBindings.findChildViewById(rootView, id);
      if (wuApikey == null) {
        break missingId;
      }

      id = R.id.wu_apikey_label;
      TextView wuApikeyLabel = ViewBindings.findChildViewById(rootView, id);
      if (wuApikeyLabel == null) {
        break missingId;
      }

      id = R.id.wu_cancel_btn;
      Button wuCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (wuCancelBtn == null) {
        break missingId;
      }

      id = R.id.wu_enabled;
      SwitchCompat wuEnabled = ViewBindings.findChildViewById(rootView, id);
      if (wuEnabled == null) {
        break missingId;
      }

      id = R.id.wu_ok_btn;
      Button wuOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (wuOkBtn == null) {
        break missingId;
      }

      // Station ID is an EditText here, looked up after wu_ok_btn, so when both are absent the
      // error names wu_ok_btn.
      id = R.id.wu_station_id;
      EditText wuStationId = ViewBindings.findChildViewById(rootView, id);
      if (wuStationId == null) {
        break missingId;
      }

      id = R.id.wu_station_id_label;
      TextView wuStationIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (wuStationIdLabel == null) {
        break missingId;
      }

      id = R.id.wu_test_btn;
      Button wuTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (wuTestBtn == null) {
        break missingId;
      }

      id = R.id.wu_test_state;
      TextView wuTestState = ViewBindings.findChildViewById(rootView, id);
      if (wuTestState == null) {
        break missingId;
      }

      return new ActivityWuLoginBinding((ConstraintLayout) rootView, linearLayout3, textView4,
          textView5, wuApikey, wuApikeyLabel, wuCancelBtn, wuEnabled, wuOkBtn, wuStationId,
          wuStationIdLabel, wuTestBtn, wuTestState);
    }
    // Converts the integer ID to its package:type/entry name, e.g. one ending in id/wu_test_state,
    // for a readable crash message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to survive a mismatched layout must catch NullPointerException
    // specifically.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
