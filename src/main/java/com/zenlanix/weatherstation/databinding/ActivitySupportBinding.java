/*
 * Holds typed references to the support form's views: cancel, OK and log buttons, email and
 * description inputs with their labels and character counters, a progress bar, a metadata list
 * with its label, and two barriers. inflate builds the layout and delegates to bind, which looks
 * each view up under the root, accepts a missing barrier as null, and throws for any other missing
 * view. Once built, the object only exposes the views it found and does no further searching.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no barrier4 view, so callers must null-check it, unlike the
   * other view fields.
   */
  @Nullable
  public final Barrier barrier4;

  @Nullable
  public final Barrier barrier5;

  @NonNull
  public final ProgressBar pleaseWait;

  @NonNull
  public final Button supportCancelBtn;

  @NonNull
  public final EditText supportDescription;

  @NonNull
  public final EditText supportEmailAddress;

  @NonNull
  public final TextView supportEmailLabel;

  @NonNull
  public final TextView supportHeaderCharCount;

  @NonNull
  public final TextView supportHeaderLabel;

  @NonNull
  public final TextView supportHeaderMaxCharCount;

  @NonNull
  public final Button supportLogBtn;

  @NonNull
  public final RecyclerView supportMetaData;

  @NonNull
  public final TextView supportMetaDataLabel;

  @NonNull
  public final Button supportOkBtn;

  /**
   * Only bind calls this, and only after every non-null argument has been found, so the NonNull
   * fields hold.
   */
  private ActivitySupportBinding(@NonNull ConstraintLayout rootView, @Nullable Barrier barrier4,
      @Nullable Barrier barrier5, @NonNull ProgressBar pleaseWait,
      @NonNull Button supportCancelBtn, @NonNull EditText supportDescription,
      @NonNull EditText supportEmailAddress, @NonNull TextView supportEmailLabel,
      @NonNull TextView supportHeaderCharCount, @NonNull TextView supportHeaderLabel,
      @NonNull TextView supportHeaderMaxCharCount, @NonNull Button supportLogBtn,
      @NonNull RecyclerView supportMetaData, @NonNull TextView supportMetaDataLabel,
      @NonNull Button supportOkBtn) {
    this.rootView = rootView;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.pleaseWait = pleaseWait;
    this.supportCancelBtn = supportCancelBtn;
    this.supportDescription = supportDescription;
    this.supportEmailAddress = supportEmailAddress;
    this.supportEmailLabel = supportEmailLabel;
    this.supportHeaderCharCount = supportHeaderCharCount;
    this.supportHeaderLabel = supportHeaderLabel;
    this.supportHeaderMaxCharCount = supportHeaderMaxCharCount;
    this.supportLogBtn = supportLogBtn;
    this.supportMetaData = supportMetaData;
    this.supportMetaDataLabel = supportMetaDataLabel;
    this.supportOkBtn = supportOkBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build fitting layout params;
    // attaching happens on the next line, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup being tried, so after a break it names the view that was
    // not found.
    int id;
    // Each required lookup breaks out of this labeled block on null, skipping the constructor and
    // falling through to the exception; lookups run in field order and stop at the first missing
    // view.
    missingId: {
      // The barriers are optional and may be null
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, R.id.barrier4);

      Barrier barrier5 = ViewBindings.findChildViewById(rootView, R.id.barrier5);

      // Unlike the barrier lookups, id is set before each required lookup, because only required
      // views can reach the error path.
      id = R.id.please_wait;
      ProgressBar pleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWait == null) {
        break missingId;
      }

      id = R.id.support_cancel_btn;
      Button supportCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportCancelBtn == null) {
        break missingId;
      }

      id = R.id.support_description;
      EditText supportDescription = ViewBindings.findChildViewById(rootView, id);
      if (supportDescription == null) {
        break missingId;
      }

      id = R.id.support_email_address;
      EditText supportEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (supportEmailAddress == null) {
        break missingId;
      }

      id = R.id.support_email_label;
      TextView supportEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportEmailLabel == null) {
        break missingId;
      }

      id = R.id.support_header_char_count;
      TextView supportHeaderCharCount = ViewBindings.findChildViewById(rootView, id);
      if (supportHeaderCharCount == null) {
        break missingId;
      }

      id = R.id.support_header_label;
      TextView supportHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportHeaderLabel == null) {
        break missingId;
      }

      id = R.id.support_header_max_char_count;
      TextView supportHeaderMaxCharCount = ViewBindings.findChildViewById(rootView, id);
      if (supportHeaderMaxCharCount == null) {
        break missingId;
      }

      id = R.id.support_log_btn;
      Button supportLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportLogBtn == null) {
        break missingId;
      }

      id = R.id.support_meta_data;
      RecyclerView supportMetaData = ViewBindings.findChildViewById(rootView, id);
      if (supportMetaData == null) {
        break missingId;
      }

      id = R.id.support_meta_data_label;
      TextView supportMetaDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportMetaDataLabel == null) {
        break missingId;
      }

      id = R.id.support_ok_btn;
      Button supportOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportOkBtn == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a different root type raises
      // ClassCastException here rather than a missing-view error.
      return new ActivitySupportBinding((ConstraintLayout) rootView, barrier4, barrier5,
          pleaseWait, supportCancelBtn, supportDescription, supportEmailAddress, supportEmailLabel,
          supportHeaderCharCount, supportHeaderLabel, supportHeaderMaxCharCount, supportLogBtn,
          supportMetaData, supportMetaDataLabel, supportOkBtn);
    }
    // Example: if support_log_btn is absent, the eight earlier required lookups succeed, id is
    // left at R.id.support_log_btn, and the message ends with that id's full resource name in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
