/*
 * Turns the details_main layout into an object that holds thirty typed child views plus the
 * LinearLayout root, so callers set text, images and the temperature view through fields instead
 * of ID lookups. Control always ends in bind: both inflate overloads build the view tree and hand
 * its root to bind. bind finds every child and throws at the first one absent, and only then calls
 * the private constructor. bind can also wrap a tree inflated elsewhere. Nothing changes after
 * construction, since every field is final.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;
import com.zenlanix.weatherstation.temperature.TemperatureViewHourly;

/**
 * Instances exist only through bind, so each one holds a complete set of non-null children taken
 * from a single view tree.
 */
public final class DetailsMainBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(); it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child whose ID is the field name in snake_case, looked up once in
   * bind. For example, detailsCloudness comes from R.id.details_cloudness.
   */
  @NonNull
  public final TextView detailsCloudness;

  /**
   * Fields ending in Layout are typed LinearLayout, so the view carrying such an ID must be a
   * LinearLayout or a subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout detailsCloudnessLayout;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final TextView detailsDewpoint;

  @NonNull
  public final LinearLayout detailsDewpointLayout;

  @NonNull
  public final TextView detailsHumidity;

  @NonNull
  public final LinearLayout detailsHumidityLayout;

  @NonNull
  public final TextView detailsOzone;

  @NonNull
  public final LinearLayout detailsOzoneLayout;

  @NonNull
  public final TextView detailsPrecipIntensity;

  @NonNull
  public final TextView detailsPrecipIntensityTotal;

  @NonNull
  public final LinearLayout detailsPrecipLayout;

  @NonNull
  public final TextView detailsPrecipProbability;

  @NonNull
  public final TextView detailsPressure;

  @NonNull
  public final LinearLayout detailsPressureLayout;

  @NonNull
  public final ImageView detailsPressureTendencyIcon;

  @NonNull
  public final TextView detailsSunHours;

  @NonNull
  public final LinearLayout detailsSunHoursLayout;

  @NonNull
  public final TextView detailsTempUnit;

  @NonNull
  public final TemperatureViewHourly detailsTemperature;

  @NonNull
  public final LinearLayout detailsTemperatureLayout;

  @NonNull
  public final TextView detailsTime;

  @NonNull
  public final TextView detailsUv;

  @NonNull
  public final LinearLayout detailsUvLayout;

  @NonNull
  public final TextView detailsVisibility;

  @NonNull
  public final LinearLayout detailsVisibilityLayout;

  @NonNull
  public final ImageView detailsWindArrow;

  @NonNull
  public final TextView detailsWindDir;

  @NonNull
  public final LinearLayout detailsWindLayout;

  @NonNull
  public final TextView detailsWindSpeed;

  /**
   * Stores references only, with no checks, because bind has already proven each argument
   * non-null. Many parameters share a type, so the order here must match the call at the end of
   * bind: a swapped pair would still compile and bind views to the wrong fields.
   */
  private DetailsMainBinding(@NonNull LinearLayout rootView, @NonNull TextView detailsCloudness,
      @NonNull LinearLayout detailsCloudnessLayout, @NonNull TextView detailsDescription,
      @NonNull TextView detailsDewpoint, @NonNull LinearLayout detailsDewpointLayout,
      @NonNull TextView detailsHumidity, @NonNull LinearLayout detailsHumidityLayout,
      @NonNull TextView detailsOzone, @NonNull LinearLayout detailsOzoneLayout,
      @NonNull TextView detailsPrecipIntensity, @NonNull TextView detailsPrecipIntensityTotal,
      @NonNull LinearLayout detailsPrecipLayout, @NonNull TextView detailsPrecipProbability,
      @NonNull TextView detailsPressure, @NonNull LinearLayout detailsPressureLayout,
      @NonNull ImageView detailsPressureTendencyIcon, @NonNull TextView detailsSunHours,
      @NonNull LinearLayout detailsSunHoursLayout, @NonNull TextView detailsTempUnit,
      @NonNull TemperatureViewHourly detailsTemperature,
      @NonNull LinearLayout detailsTemperatureLayout, @NonNull TextView detailsTime,
      @NonNull TextView detailsUv, @NonNull LinearLayout detailsUvLayout,
      @NonNull TextView detailsVisibility, @NonNull LinearLayout detailsVisibilityLayout,
      @NonNull ImageView detailsWindArrow, @NonNull TextView detailsWindDir,
      @NonNull LinearLayout detailsWindLayout, @NonNull TextView detailsWindSpeed) {
    this.rootView = rootView;
    this.detailsCloudness = detailsCloudness;
    this.detailsCloudnessLayout = detailsCloudnessLayout;
    this.detailsDescription = detailsDescription;
    this.detailsDewpoint = detailsDewpoint;
    this.detailsDewpointLayout = detailsDewpointLayout;
    this.detailsHumidity = detailsHumidity;
    this.detailsHumidityLayout = detailsHumidityLayout;
    this.detailsOzone = detailsOzone;
    this.detailsOzoneLayout = detailsOzoneLayout;
    this.detailsPrecipIntensity = detailsPrecipIntensity;
    this.detailsPrecipIntensityTotal = detailsPrecipIntensityTotal;
    this.detailsPrecipLayout = detailsPrecipLayout;
    this.detailsPrecipProbability = detailsPrecipProbability;
    this.detailsPressure = detailsPressure;
    this.detailsPressureLayout = detailsPressureLayout;
    this.detailsPressureTendencyIcon = detailsPressureTendencyIcon;
    this.detailsSunHours = detailsSunHours;
    this.detailsSunHoursLayout = detailsSunHoursLayout;
    this.detailsTempUnit = detailsTempUnit;
    this.detailsTemperature = detailsTemperature;
    this.detailsTemperatureLayout = detailsTemperatureLayout;
    this.detailsTime = detailsTime;
    this.detailsUv = detailsUv;
    this.detailsUvLayout = detailsUvLayout;
    this.detailsVisibility = detailsVisibility;
    this.detailsVisibilityLayout = detailsVisibilityLayout;
    this.detailsWindArrow = detailsWindArrow;
    this.detailsWindDir = detailsWindDir;
    this.detailsWindLayout = detailsWindLayout;
    this.detailsWindSpeed = detailsWindSpeed;
  }

  /**
   * Returns the root LinearLayout; every child field is a view found beneath it, so adding this
   * root to a hierarchy shows them all.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent the inflater builds no layout params for the root,
   * so its layout_ attributes wait until whoever adds it supplies params.
   */
  @NonNull
  public static DetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root gets layout params suited to that parent. If attachToParent is true,
   * parent must be non-null, since parent.addView would throw NullPointerException on null.
   */
  @NonNull
  public static DetailsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because passing true would make the inflater return the parent
    // rather than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.details_main, parent, false);
    // Adding the root afterwards, rather than inflating it attached, keeps bind working on the
    // inflated root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding or throws, never null. rootView must be a LinearLayout, or the cast before
   * the constructor call throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static DetailsMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out of this labeled block, skipping the return and falling to the
    // throw below with id still set to the ID just tried.
    missingId: {
      // Example: if details_cloudness is found but details_cloudness_layout is not, the second
      // check breaks out with id = R.id.details_cloudness_layout. That ID is reported and no later
      // ID is tried.
      id = R.id.details_cloudness;
      TextView detailsCloudness = ViewBindings.findChildViewById(rootView, id);
      if (detailsCloudness == null) {
        break missingId;
      }

      id = R.id.details_cloudness_layout;
      LinearLayout detailsCloudnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsCloudnessLayout == null) {
        break missingId;
      }

      id = R.id.details_description;
      TextView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.id.details_dewpoint;
      TextView detailsDewpoint = ViewBindings.findChildViewById(rootView, id);
      if (detailsDewpoint == null) {
        break missingId;
      }

      id = R.id.details_dewpoint_layout;
      LinearLayout detailsDewpointLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsDewpointLayout == null) {
        break missingId;
      }

      id = R.id.details_humidity;
      TextView detailsHumidity = ViewBindings.findChildViewById(rootView, id);
      if (detailsHumidity == null) {
        break missingId;
      }

      id = R.id.details_humidity_layout;
      LinearLayout detailsHumidityLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsHumidityLayout == null) {
        break missingId;
      }

      id = R.id.details_ozone;
      TextView detailsOzone = ViewBindings.findChildViewById(rootView, id);
      if (detailsOzone == null) {
        break missingId;
      }

      id = R.id.details_ozone_layout;
      LinearLayout detailsOzoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsOzoneLayout == null) {
        break missingId;
      }

      id = R.id.details_precip_intensity;
      TextView detailsPrecipIntensity = ViewBindings.findChildViewById(rootView, id);
      if (detailsPrecipIntensity == null) {
        break missingId;
      }

      id = R.id.details_precip_intensity_total;
      TextView detailsPrecipIntensityTotal = ViewBindings.findChildViewById(rootView, id);
      if (detailsPrecipIntensityTotal == null) {
        break missingId;
      }

      id = R.id.details_precip_layout;
      LinearLayout detailsPrecipLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsPrecipLayout == null) {
        break missingId;
      }

      id = R.id.details_precip_probability;
      TextView detailsPrecipProbability = ViewBindings.findChildViewById(rootView, id);
      if (detailsPrecipProbability == null) {
        break missingId;
      }

      id = R.id.details_pressure;
      TextView detailsPressure = ViewBindings.findChildViewById(rootView, id);
      if (detailsPressure == null) {
        break missingId;
      }

      id = R.id.details_pressure_layout;
      LinearLayout detailsPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsPressureLayout == null) {
        break missingId;
      }

      id = R.id.details_pressure_tendency_icon;
      ImageView detailsPressureTendencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsPressureTendencyIcon == null) {
        break missingId;
      }

      id = R.id.details_sun_hours;
      TextView detailsSunHours = ViewBindings.findChildViewById(rootView, id);
      if (detailsSunHours == null) {
        break missingId;
      }

      id = R.id.details_sun_hours_layout;
      LinearLayout detailsSunHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsSunHoursLayout == null) {
        break missingId;
      }

      id = R.id.details_temp_unit;
      TextView detailsTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (detailsTempUnit == null) {
        break missingId;
      }

      id = R.id.details_temperature;
      // findChildViewById is generic, so the cast to TemperatureViewHourly happens at this
      // assignment. A view of another class under this ID throws ClassCastException here instead
      // of returning null.
      TemperatureViewHourly detailsTemperature = ViewBindings.findChildViewById(rootView, id);
      if (detailsTemperature == null) {
        break missingId;
      }

      id = R.id.details_temperature_layout;
      LinearLayout detailsTemperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsTemperatureLayout == null) {
        break missingId;
      }

      id = R.id.details_time;
      TextView detailsTime = ViewBindings.findChildViewById(rootView, id);
      if (detailsTime == null) {
        break missingId;
      }

      id = R.id.details_uv;
      TextView detailsUv = ViewBindings.findChildViewById(rootView, id);
      if (detailsUv == null) {
        break missingId;
      }

      id = R.id.details_uv_layout;
      LinearLayout detailsUvLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsUvLayout == null) {
        break missingId;
      }

      id = R.id.details_visibility;
      TextView detailsVisibility = ViewBindings.findChildViewById(rootView, id);
      if (detailsVisibility == null) {
        break missingId;
      }

      id = R.id.details_visibility_layout;
      LinearLayout detailsVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.details_wind_arrow;
      ImageView detailsWindArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailsWindArrow == null) {
        break missingId;
      }

      id = R.id.details_wind_dir;
      TextView detailsWindDir = ViewBindings.findChildViewById(rootView, id);
      if (detailsWindDir == null) {
        break missingId;
      }

      id = R.id.details_wind_layout;
      LinearLayout detailsWindLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsWindLayout == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all thirty children exist.
      id = R.id.details_wind_speed;
      TextView detailsWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (detailsWindSpeed == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast directly, so its own ID, if any, plays no part in
      // binding.
      return new DetailsMainBinding((LinearLayout) rootView, detailsCloudness, detailsCloudnessLayout,
          detailsDescription, detailsDewpoint, detailsDewpointLayout, detailsHumidity,
          detailsHumidityLayout, detailsOzone, detailsOzoneLayout, detailsPrecipIntensity,
          detailsPrecipIntensityTotal, detailsPrecipLayout, detailsPrecipProbability,
          detailsPressure, detailsPressureLayout, detailsPressureTendencyIcon, detailsSunHours,
          detailsSunHoursLayout, detailsTempUnit, detailsTemperature, detailsTemperatureLayout,
          detailsTime, detailsUv, detailsUvLayout, detailsVisibility, detailsVisibilityLayout,
          detailsWindArrow, detailsWindDir, detailsWindLayout, detailsWindSpeed);
    }
    // Gives the full resource name, for example "com.zenlanix.weatherstation:id/details_wind_speed",
    // so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The local missingId and the block label share a name without clashing, since Java keeps
    // labels and variables apart. For an absent details_wind_speed, the message is this prefix
    // followed by the full name shown above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
