/*
 * Binds the main temperature layout to two AppCompatTextView fields for primary and secondary
 * temperature. inflate creates the tree and passes it to bind; bind finds each view by ID in
 * order, stops at the first absent one and throws a NullPointerException naming it.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

public final class TemperatureViewMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view found under primary_temperature must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView primaryTemperature;

  @NonNull
  public final AppCompatTextView secondaryTemperature;

  private TemperatureViewMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView primaryTemperature,
      @NonNull AppCompatTextView secondaryTemperature) {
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
  public static TemperatureViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated layout itself rather
    // than parent.
    View root = inflater.inflate(R.layout.temperature_view_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureViewMainBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its resource ID after the break.
    int id;
    // Each step records its ID in id before the lookup so the shared throw below can report it.
    missingId: {
      id = R.id.primary_temperature;
      AppCompatTextView primaryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (primaryTemperature == null) {
        break missingId;
      }

      id = R.id.secondary_temperature;
      AppCompatTextView secondaryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTemperature == null) {
        break missingId;
      }

      return new TemperatureViewMainBinding((LinearLayout) rootView, primaryTemperature,
          secondaryTemperature);
    }
    // Example: if secondary_temperature is missing, the message is the fixed prefix followed by
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
