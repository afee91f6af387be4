/*
 * Binds the daily temperature layout to its primary and secondary text views. inflate and bind
 * together turn either a fresh inflation or an existing tree into this typed holder, checking that
 * both views exist. The root must be a LinearLayout.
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

public final class TemperatureViewDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryTemperature;

  @NonNull
  public final TextView secondaryTemperature;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private TemperatureViewDailyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryTemperature, @NonNull TextView secondaryTemperature) {
    this.rootView = rootView;
    this.primaryTemperature = primaryTemperature;
    this.secondaryTemperature = secondaryTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureViewDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureViewDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temperature_view_daily, parent, false);
    // Attaching happens after inflation so that parent's layout params are applied while the
    // returned root stays the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureViewDailyBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
    // primary_temperature is checked first, so if both views are missing only it is reported.
    missingId: {
      id = R.id.primary_temperature;
      TextView primaryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (primaryTemperature == null) {
        break missingId;
      }

      id = R.id.secondary_temperature;
      TextView secondaryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTemperature == null) {
        break missingId;
      }

      return new TemperatureViewDailyBinding((LinearLayout) rootView, primaryTemperature,
          secondaryTemperature);
    }
    // Example: primary_temperature resolves but secondary_temperature does not; id is
    // R.id.secondary_temperature when the break runs, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
