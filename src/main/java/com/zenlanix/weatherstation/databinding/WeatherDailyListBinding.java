/*
 * Binds one row of the daily weather list to its views: two TemperatureViewDaily fields,
 * temperatureMax and temperatureMin, text views for three dots and time, an image view for the
 * weather icon, and an optional right_side ConstraintLayout. inflate builds the row and passes it
 * to bind; bind checks the five required views in a fixed order and throws on the first one
 * absent. rightSide is the one field that may be null, so code using it must check before use.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;
import com.zenlanix.weatherstation.temperature.TemperatureViewDaily;

public final class WeatherDailyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null whenever the inflated layout has no right_side view; every other field is non-null once
   * bind returns.
   */
  @Nullable
  public final ConstraintLayout rightSide;

  @NonNull
  public final TemperatureViewDaily temperatureMax;

  @NonNull
  public final TemperatureViewDaily temperatureMin;

  @NonNull
  public final TextView threeDots;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView weatherIcon;

  private WeatherDailyListBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout rightSide, @NonNull TemperatureViewDaily temperatureMax,
      @NonNull TemperatureViewDaily temperatureMin, @NonNull TextView threeDots,
      @NonNull TextView time, @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.rightSide = rightSide;
    this.temperatureMax = temperatureMax;
    this.temperatureMin = temperatureMin;
    this.threeDots = threeDots;
    this.time = time;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDailyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the row's own top view, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.weather_daily_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDailyListBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
    missingId: {
      // right_side is optional and may be absent from some layout variants.
      ConstraintLayout rightSide = ViewBindings.findChildViewById(rootView, R.id.right_side);

      // id is first set here, after the right_side lookup, so a missing right_side never reaches
      // the throw below; temperature_max is the first required check.
      id = R.id.temperature_max;
      TemperatureViewDaily temperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (temperatureMax == null) {
        break missingId;
      }

      id = R.id.temperature_min;
      TemperatureViewDaily temperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (temperatureMin == null) {
        break missingId;
      }

      id = R.id.three_dots;
      TextView threeDots = ViewBindings.findChildViewById(rootView, id);
      if (threeDots == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // rightSide is passed through as found, possibly null; the other five arguments are non-null
      // by the checks above.
      return new WeatherDailyListBinding((ConstraintLayout) rootView, rightSide, temperatureMax,
          temperatureMin, threeDots, time, weatherIcon);
    }
    // Example: if time is missing, the breaks for temperature_max, temperature_min and three_dots
    // were all skipped, id is R.id.time, and weather_icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
