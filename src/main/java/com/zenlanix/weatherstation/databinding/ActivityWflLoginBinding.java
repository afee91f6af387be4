/*
 * Gives typed access to the views of the activity_wfl_login layout. Either inflate overload builds
 * the tree and hands its root to bind, which resolves each child by ID and passes them to the
 * private constructor; bind also works on a tree inflated elsewhere. All fields are final and set
 * once, so a binding describes one tree only. A layout lacking any expected ID fails inside bind
 * rather than at first use of a field.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class ActivityWflLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final Spinner stationNamesDropDown;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final EditText wflApikey;

  @NonNull
  public final TextView wflApikeyLabel;

  @NonNull
  public final Button wflCancelBtn;

  @NonNull
  public final SwitchCompat wflEnabled;

  @NonNull
  public final Button wflOkBtn;

  @NonNull
  public final TextView wflStationIdLabel;

  @NonNull
  public final Button wflTestBtn;

  @NonNull
  public final TextView wflTestState;

  private ActivityWflLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout3, @NonNull Spinner stationNamesDropDown,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull EditText wflApikey,
      @NonNull TextView wflApikeyLabel, @NonNull Button wflCancelBtn,
      @NonNull SwitchCompat wflEnabled, @NonNull Button wflOkBtn,
      @NonNull TextView wflStationIdLabel, @NonNull Button wflTestBtn, @NonNull TextView wflTestState) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.stationNamesDropDown = stationNamesDropDown;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.wflApikey = wflApikey;
    this.wflApikeyLabel = wflApikeyLabel;
    this.wflCancelBtn = wflCancelBtn;
    this.wflEnabled = wflEnabled;
    this.wflOkBtn = wflOkBtn;
    this.wflStationIdLabel = wflStationIdLabel;
    this.wflTestBtn = wflTestBtn;
    this.wflTestState = wflTestState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element have no container to build
   * layout params from.
   */
  @NonNull
  public static ActivityWflLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWflLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent still shapes layout params, and attaching by
    // hand below keeps the inflated root, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.activity_wfl_login, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWflLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // After a break, id still holds the ID that failed; the return at the end of the block means
    // the code after it runs only on failure.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      // Order fixes which ID is reported: if wfl_enabled and wfl_ok_btn are both absent, lookups
      // stop at wfl_enabled and only it is named.
      id = R.id.station_names_drop_down;
      Spinner stationNamesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (stationNamesDropDown == null) {
        break missingId;
      }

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

      id = R.id.wfl_apikey;
      EditText wflApikey = ViewBindings.findChildViewById(rootView, id);
      if (wflApikey == null) {
        break missingId;
      }

      id = R.id.wfl_apikey_label;
      TextView wflApikeyLabel = ViewBindings.findChildViewById(rootView, id);
      if (wflApikeyLabel == null) {
        break missingId;
      }

      id = R.id.wfl_cancel_btn;
      Button wflCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (wflCancelBtn == null) {
        break missingId;
      }

      id = R.id.wfl_enabled;
      SwitchCompat wflEnabled = ViewBindings.findChildViewById(rootView, id);
      if (wflEnabled == null) {
        break missingId;
      }

      id = R.id.wfl_ok_btn;
      Button wflOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (wflOkBtn == null) {
        break missingId;
      }

      id = R.id.wfl_station_id_label;
      TextView wflStationIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (wflStationIdLabel == null) {
        break missingId;
      }

      id = R.id.wfl_test_btn;
      Button wflTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (wflTestBtn == null) {
        break missingId;
      }

      id = R.id.wfl_test_state;
      TextView wflTestState = ViewBindings.findChildViewById(rootView, id);
      if (wflTestState == null) {
        break missingId;
      }

      return new ActivityWflLoginBinding((ConstraintLayout) rootView, linearLayout3,
          stationNamesDropDown, textView4, textView5, wflApikey, wflApikeyLabel, wflCancelBtn,
          wflEnabled, wflOkBtn, wflStationIdLabel, wflTestBtn, wflTestState);
    }
    // getResourceName gives the package:type/entry form, so the message names the ID, e.g. one
    // ending in id/wfl_test_state, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
