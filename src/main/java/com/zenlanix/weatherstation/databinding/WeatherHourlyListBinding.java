/*
 * Binds one row of the hourly weather list to a time text view, a weather icon image view and a
 * TemperatureViewHourly result view under a ConstraintLayout root. Both inflate overloads go
 * through bind, which resolves the three views in order and throws a NullPointerException naming
 * the first missing one, so a returned binding never holds a null field.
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
import com.zenlanix.weatherstation.temperature.TemperatureViewHourly;

public final class WeatherHourlyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeHourly;

  @NonNull
  public final ImageView weatherIconHourly;

  /**
   * The lookup result is assigned as TemperatureViewHourly, so the view under
   * weather_result_hourly must be of that type or a subclass.
   */
  @NonNull
  public final TemperatureViewHourly weatherResultHourly;

  private WeatherHourlyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeHourly, @NonNull ImageView weatherIconHourly,
      @NonNull TemperatureViewHourly weatherResultHourly) {
    this.rootView = rootView;
    this.timeHourly = timeHourly;
    this.weatherIconHourly = weatherIconHourly;
    this.weatherResultHourly = weatherResultHourly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHourlyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHourlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so root is the row itself and not parent.
    View root = inflater.inflate(R.layout.weather_hourly_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHourlyListBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
    // Lookups follow the order time_hourly, weather_icon_hourly, weather_result_hourly; only the
    // first missing one is reported.
    missingId: {
      id = R.id.time_hourly;
      TextView timeHourly = ViewBindings.findChildViewById(rootView, id);
      if (timeHourly == null) {
        break missingId;
      }

      id = R.id.weather_icon_hourly;
      ImageView weatherIconHourly = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconHourly == null) {
        break missingId;
      }

      id = R.id.weather_result_hourly;
      TemperatureViewHourly weatherResultHourly = ViewBindings.findChildViewById(rootView, id);
      if (weatherResultHourly == null) {
        break missingId;
      }

      return new WeatherHourlyListBinding((ConstraintLayout) rootView, timeHourly,
          weatherIconHourly, weatherResultHourly);
    }
    // Example: if weather_icon_hourly is absent, id holds R.id.weather_icon_hourly here, and the
    // last lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
