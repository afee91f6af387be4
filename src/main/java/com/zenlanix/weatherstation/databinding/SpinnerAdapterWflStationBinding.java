/*
 * Binds one row of this spinner layout to its two text views for distance and name. inflate
 * creates the row without attaching it through the inflater, optionally adds it to parent, and
 * then bind resolves the views, failing on the first one that is absent.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class SpinnerAdapterWflStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wflStationDistance;

  @NonNull
  public final TextView wflStationName;

  private SpinnerAdapterWflStationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wflStationDistance, @NonNull TextView wflStationName) {
    this.rootView = rootView;
    this.wflStationDistance = wflStationDistance;
    this.wflStationName = wflStationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAdapterWflStationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent with attachToParent false, so it never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAdapterWflStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_adapter_wfl_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAdapterWflStationBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
    missingId: {
      id = R.id.wfl_station_distance;
      TextView wflStationDistance = ViewBindings.findChildViewById(rootView, id);
      if (wflStationDistance == null) {
        break missingId;
      }

      id = R.id.wfl_station_name;
      TextView wflStationName = ViewBindings.findChildViewById(rootView, id);
      if (wflStationName == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; a rootView that is not a LinearLayout
      // fails the cast here.
      return new SpinnerAdapterWflStationBinding((LinearLayout) rootView, wflStationDistance,
          wflStationName);
    }
    // Example: wfl_station_distance is missing, so the first break fires with id still equal to
    // R.id.wfl_station_distance, and the second lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
