/*
 * Binds the activity_netatmo_login view tree, a form of five spinners, thirteen text views, three
 * buttons, a switch, a barrier and a progress bar, to typed final fields. inflate builds the tree,
 * attaches it if asked and passes the root to bind. bind fetches each child by resource id, throws
 * a NullPointerException at the first one missing, and otherwise builds the binding through the
 * private constructor. Every field is required here, and the root view itself fills two fields,
 * rootView and linearLayout4.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

/**
 * Instances come only from bind; after that the fields never change, so the binding stays tied to
 * one view tree.
 */
public final class ActivityNetatmoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner indoorNamesDropDown;

  /**
   * The same object as rootView, not a child found by id; typed ConstraintLayout despite its name.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  /**
   * Required here: bind fails if R.id.netatmo_barrier is absent.
   */
  @NonNull
  public final Barrier netatmoBarrier;

  @NonNull
  public final Button netatmoCancelBtn;

  @NonNull
  public final SwitchCompat netatmoEnabled;

  @NonNull
  public final TextView netatmoIndoorLabel;

  @NonNull
  public final TextView netatmoIndoorName;

  @NonNull
  public final Button netatmoLoginBtn;

  @NonNull
  public final TextView netatmoLoginState;

  @NonNull
  public final Button netatmoOkBtn;

  @NonNull
  public final TextView netatmoOutdoorLabel;

  @NonNull
  public final TextView netatmoOutdoorName;

  @NonNull
  public final ProgressBar netatmoPleaseWait;

  @NonNull
  public final TextView netatmoRainLabel;

  @NonNull
  public final TextView netatmoRainName;

  @NonNull
  public final TextView netatmoStationDataLabel;

  /**
   * A nested ConstraintLayout found by id below the root, separate from the root layout held in
   * linearLayout4.
   */
  @NonNull
  public final ConstraintLayout netatmoStationDataLayout;

  @NonNull
  public final TextView netatmoStationName;

  @NonNull
  public final TextView netatmoStationNameLabel;

  @NonNull
  public final TextView netatmoWindLabel;

  @NonNull
  public final TextView netatmoWindName;

  @NonNull
  public final Spinner outdoorNamesDropDown;

  @NonNull
  public final Spinner rainNamesDropDown;

  @NonNull
  public final Spinner stationNamesDropDown;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final Spinner windNamesDropDown;

  /**
   * Thirteen parameters are TextView and five are Spinner, so two swapped arguments of one type
   * would compile yet bind the wrong views; the call in bind must keep this order.
   */
  private ActivityNetatmoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner indoorNamesDropDown, @NonNull ConstraintLayout linearLayout4,
      @NonNull Barrier netatmoBarrier, @NonNull Button netatmoCancelBtn,
      @NonNull SwitchCompat netatmoEnabled, @NonNull TextView netatmoIndoorLabel,
      @NonNull TextView netatmoIndoorName, @NonNull Button netatmoLoginBtn,
      @NonNull TextView netatmoLoginState, @NonNull Button netatmoOkBtn,
      @NonNull TextView netatmoOutdoorLabel, @NonNull TextView netatmoOutdoorName,
      @NonNull ProgressBar netatmoPleaseWait, @NonNull TextView netatmoRainLabel,
      @NonNull TextView netatmoRainName, @NonNull TextView netatmoStationDataLabel,
      @NonNull ConstraintLayout netatmoStationDataLayout, @NonNull TextView netatmoStationName,
      @NonNull TextView netatmoStationNameLabel, @NonNull TextView netatmoWindLabel,
      @NonNull TextView netatmoWindName, @NonNull Spinner outdoorNamesDropDown,
      @NonNull Spinner rainNamesDropDown, @NonNull Spinner stationNamesDropDown,
      @NonNull TextView textView6, @NonNull Spinner windNamesDropDown) {
    this.rootView = rootView;
    this.indoorNamesDropDown = indoorNamesDropDown;
    // Receives the same reference as rootView, as the call in bind passes the root for both.
    this.linearLayout4 = linearLayout4;
    this.netatmoBarrier = netatmoBarrier;
    this.netatmoCancelBtn = netatmoCancelBtn;
    this.netatmoEnabled = netatmoEnabled;
    this.netatmoIndoorLabel = netatmoIndoorLabel;
    this.netatmoIndoorName = netatmoIndoorName;
    this.netatmoLoginBtn = netatmoLoginBtn;
    this.netatmoLoginState = netatmoLoginState;
    this.netatmoOkBtn = netatmoOkBtn;
    this.netatmoOutdoorLabel = netatmoOutdoorLabel;
    this.netatmoOutdoorName = netatmoOutdoorName;
    this.netatmoPleaseWait = netatmoPleaseWait;
    this.netatmoRainLabel = netatmoRainLabel;
    this.netatmoRainName = netatmoRainName;
    this.netatmoStationDataLabel = netatmoStationDataLabel;
    this.netatmoStationDataLayout = netatmoStationDataLayout;
    this.netatmoStationName = netatmoStationName;
    this.netatmoStationNameLabel = netatmoStationNameLabel;
    this.netatmoWindLabel = netatmoWindLabel;
    this.netatmoWindName = netatmoWindName;
    this.outdoorNamesDropDown = outdoorNamesDropDown;
    this.rainNamesDropDown = rainNamesDropDown;
    this.stationNamesDropDown = stationNamesDropDown;
    this.textView6 = textView6;
    this.windNamesDropDown = windNamesDropDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetatmoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetatmoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the root rather than the parent; attaching happens below.
    View root = inflater.inflate(R.layout.activity_netatmo_login, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetatmoLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the latest required lookup for the error message after the block.
    int id;
    missingId: {
      // First required lookup; if this spinner is absent, the message names indoor_names_drop_down
      // and no other view is checked.
      id = R.id.indoor_names_drop_down;
      Spinner indoorNamesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (indoorNamesDropDown == null) {
        break missingId;
      }

      // The root is cast directly, since findChildViewById searches only below the root and would
      // never return it. id is not reassigned, so a wrong root type fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.netatmo_barrier;
      Barrier netatmoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (netatmoBarrier == null) {
        break missingId;
      }

      id = R.id.netatmo_cancel_btn;
      Button netatmoCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (netatmoCancelBtn == null) {
        break missingId;
      }

      id = R.id.netatmo_enabled;
      SwitchCompat netatmoEnabled = ViewBindings.findChildViewById(rootView, id);
      if (netatmoEnabled == null) {
        break missingId;
      }

      id = R.id.netatmo_indoor_label;
      TextView netatmoIndoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (netatmoIndoorLabel == null) {
        break missingId;
      }

      id = R.id.netatmo_indoor_name;
      TextView netatmoIndoorName = ViewBindings.findChildViewById(rootView, id);
      if (netatmoIndoorName == null) {
        break missingId;
      }

      id = R.id.netatmo_login_btn;
      Button netatmoLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (netatmoLoginBtn == null) {
        break missingId;
      }

      id = R.id.netatmo_login_state;
      TextView netatmoLoginState = ViewBindings.findChildViewById(rootView, id);
      if (netatmoLoginState == null) {
        break missingId;
      }

      id = R.id.netatmo_ok_btn;
      Button netatmoOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (netatmoOkBtn == null) {
        break missingId;
      }

      id = R.id.netatmo_outdoor_label;
      TextView netatmoOutdoorLabel = ViewBindings.findChildViewById(rootView, id);
      if (netatmoOutdoorLabel == null) {
        break missingId;
      }

      id = R.id.netatmo_outdoor_name;
      TextView netatmoOutdoorName = ViewBindings.findChildViewById(rootView, id);
      if (netatmoOutdoorName == null) {
        break missingId;
      }

      id = R.id.netatmo_please_wait;
      ProgressBar netatmoPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (netatmoPleaseWait == null) {
        break missingId;
      }

      id = R.id.netatmo_rain_label;
      TextView netatmoRainLabel = ViewBindings.findChildViewById(rootView, id);
      if (netatmoRainLabel == null) {
        break missingId;
      }

      id = R.id.netatmo_rain_name;
      TextView netatmoRainName = ViewBindings.findChildViewById(rootView, id);
      if (netatmoRainName == null) {
        break missingId;
      }

      id = R.id.netatmo_station_data_label;
      TextView netatmoStationDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (netatmoStationDataLabel == null) {
        break missingId;
      }

      // Found by id below the root, so it is a different view from linearLayout4 even though both
      // are ConstraintLayout.
      id = R.id.netatmo_station_data_layout;
      ConstraintLayout netatmoStationDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (netatmoStationDataLayout == null) {
        break missingId;
      }

      id = R.id.netatmo_station_name;
      TextView netatmoStationName = ViewBindings.findChildViewById(rootView, id);
      if (netatmoStationName == null) {
        break missingId;
      }

      id = R.id.netatmo_station_name_label;
      TextView netatmoStationNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (netatmoStationNameLabel == null) {
        break missingId;
      }

      id = R.id.netatmo_wind_label;
      TextView netatmoWindLabel = ViewBindings.findChildViewById(rootView, id);
      if (netatmoWindLabel == null) {
        break missingId;
      }

      id = R.id.netatmo_wind_name;
      TextView netatmoWindName = ViewBindings.findChildViewById(rootView, id);
      if (netatmoWindName == null) {
        break missingId;
      }

      id = R.id.outdoor_names_drop_down;
      Spinner outdoorNamesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (outdoorNamesDropDown == null) {
        break missingId;
      }

      id = R.id.rain_names_drop_down;
      Spinner rainNamesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rainNamesDropDown == null) {
        break missingId;
      }

      id = R.id.station_names_drop_down;
      Spinner stationNamesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (stationNamesDropDown == null) {
        break missingId;
      }

      // Required like every other view here; its absence reaches the throw after the block.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.wind_names_drop_down;
      Spinner windNamesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (windNamesDropDown == null) {
        break missingId;
      }

      // linearLayout4 is passed twice, so getRoot() and the linearLayout4 field return the same
      // object.
      return new ActivityNetatmoLoginBinding(linearLayout4, indoorNamesDropDown, linearLayout4,
          netatmoBarrier, netatmoCancelBtn, netatmoEnabled, netatmoIndoorLabel, netatmoIndoorName,
          netatmoLoginBtn, netatmoLoginState, netatmoOkBtn, netatmoOutdoorLabel, netatmoOutdoorName,
          netatmoPleaseWait, netatmoRainLabel, netatmoRainName, netatmoStationDataLabel,
          netatmoStationDataLayout, netatmoStationName, netatmoStationNameLabel, netatmoWindLabel,
          netatmoWindName, outdoorNamesDropDown, rainNamesDropDown, stationNamesDropDown,
          textView6, windNamesDropDown);
    }
    // Reached only by a break. If id were not a valid resource, getResourceName would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
