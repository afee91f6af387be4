/*
 * Binds the hourly temperature layout to its primary and secondary text views and exposes its
 * LinearLayout root. Both inflate overloads end in bind, which resolves the two IDs in order and
 * throws if either is absent, so a returned binding always has both fields set.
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

public final class TemperatureViewHourlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryTemperature;

  @NonNull
  public final TextView secondaryTemperature;

  private TemperatureViewHourlyBinding(@NonNull LinearLayout rootView,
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
  public static TemperatureViewHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent, so the view gets no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureViewHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temperature_view_hourly, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here; the view is added as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureViewHourlyBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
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

      // Reached only if neither lookup broke out; the LinearLayout cast throws ClassCastException
      // for any other root type.
      return new TemperatureViewHourlyBinding((LinearLayout) rootView, primaryTemperature,
          secondaryTemperature);
    }
    // Builds the message from the ID that the failing step left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
