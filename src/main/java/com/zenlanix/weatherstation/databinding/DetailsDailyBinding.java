/*
 * Holds typed references to the views of the daily-details layout, so callers can fill them
 * without repeated ID lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated view to bind. Both paths end in bind, which looks up each
 * of the thirty required child views by resource ID and hands them to the private constructor. If
 * any one is absent, bind throws rather than returning a partly filled object, so every public
 * field of a returned instance is non-null. The object keeps no other state, and its fields never
 * change after construction.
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
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class DetailsDailyBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind casts the view it receives to LinearLayout, so a layout
   * whose root is another view type fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Most value fields have a matching field ending in Layout that holds a LinearLayout with its
   * own ID. Each is a separate lookup in bind, so removing either ID from the layout makes bind
   * fail for the whole screen.
   */
  public final TextView detailsCloudness;

  public final LinearLayout detailsCloudnessLayout;

  public final TextView detailsDescription;

  public final TextView detailsDewpoint;

  public final LinearLayout detailsDewpointLayout;

  public final TextView detailsHumidity;

  public final LinearLayout detailsHumidityLayout;

  /**
   * Both temperature extremes are typed TemperatureViewHourly, so the layout must declare these
   * IDs with that view class; otherwise the assignment in bind fails with a ClassCastException.
   */
  public final TemperatureViewHourly detailsMaxTemperature;

  public final TemperatureViewHourly detailsMinTemperature;

  public final TextView detailsOzone;

  public final LinearLayout detailsOzoneLayout;

  public final TextView detailsPrecipIntensity;

  public final LinearLayout detailsPrecipLayout;

  public final TextView detailsPrecipProbability;

  public final TextView detailsPressure;

  public final LinearLayout detailsPressureLayout;

  public final ImageView detailsPressureTendencyIcon;

  public final TextView detailsSunHours;

  public final LinearLayout detailsSunHoursLayout;

  public final TextView detailsTempUnit;

  public final LinearLayout detailsTemperatureLayout;

  public final TextView detailsTime;

  public final TextView detailsUv;

  public final LinearLayout detailsUvLayout;

  public final TextView detailsVisibility;

  public final LinearLayout detailsVisibilityLayout;

  public final ImageView detailsWindArrow;

  public final TextView detailsWindDir;

  public final LinearLayout detailsWindLayout;

  public final TextView detailsWindSpeed;

  /**
   * Only stores the references; the non-null contract is enforced by bind, which never calls this
   * constructor while any lookup has come back empty.
   */
  private DetailsDailyBinding(@NonNull LinearLayout rootView, @NonNull TextView detailsCloudness,
      @NonNull LinearLayout detailsCloudnessLayout, @NonNull TextView detailsDescription,
      @NonNull TextView detailsDewpoint, @NonNull LinearLayout detailsDewpointLayout,
      @NonNull TextView detailsHumidity, @NonNull LinearLayout detailsHumidityLayout,
      @NonNull TemperatureViewHourly detailsMaxTemperature,
      @NonNull TemperatureViewHourly detailsMinTemperature, @NonNull TextView detailsOzone,
      @NonNull LinearLayout detailsOzoneLayout, @NonNull TextView detailsPrecipIntensity,
      @NonNull LinearLayout detailsPrecipLayout, @NonNull TextView detailsPrecipProbability,
      @NonNull TextView detailsPressure, @NonNull LinearLayout detailsPressureLayout,
      @NonNull ImageView detailsPressureTendencyIcon, @NonNull TextView detailsSunHours,
      @NonNull LinearLayout detailsSunHoursLayout, @NonNull TextView detailsTempUnit,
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
    this.detailsMaxTemperature = detailsMaxTemperature;
    this.detailsMinTemperature = detailsMinTemperature;
    this.detailsOzone = detailsOzone;
    this.detailsOzoneLayout = detailsOzoneLayout;
    this.detailsPrecipIntensity = detailsPrecipIntensity;
    this.detailsPrecipLayout = detailsPrecipLayout;
    this.detailsPrecipProbability = detailsPrecipProbability;
    this.detailsPressure = detailsPressure;
    this.detailsPressureLayout = detailsPressureLayout;
    this.detailsPressureTendencyIcon = detailsPressureTendencyIcon;
    this.detailsSunHours = detailsSunHours;
    this.detailsSunHoursLayout = detailsSunHoursLayout;
    this.detailsTempUnit = detailsTempUnit;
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
   * Returns the same LinearLayout that bind received, so adding it to or removing it from a parent
   * moves the whole details layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout parameters from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static DetailsDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called
   * directly and a null parent throws a NullPointerException.
   */
  @NonNull
  public static DetailsDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root; with
    // true, LayoutInflater would return the parent and bind would search the wrong tree. A
    // non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.details_daily, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same result as letting the inflater attach, while root
      // keeps pointing at the inflated view.
      parent.addView(root);
    }
    // If the layout lacks a required ID, bind throws after root may already have been added to
    // parent, so the caller is left with an attached view but no binding.
    return bind(root);
  }

  @NonNull
  public static DetailsDailyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is assigned before each search so that, on
    // failure, it still identifies the view that was not found.
    int id;
    // The labelled block works as a structured jump: any failed lookup breaks out to the error
    // path below, and only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.details_cloudness;
      // findChildViewById searches the views under rootView by ID and yields null when none
      // matches; the result type comes from the declared variable.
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

      id = R.id.details_max_temperature;
      TemperatureViewHourly detailsMaxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (detailsMaxTemperature == null) {
        break missingId;
      }

      id = R.id.details_min_temperature;
      TemperatureViewHourly detailsMinTemperature = ViewBindings.findChildViewById(rootView, id);
      if (detailsMinTemperature == null) {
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

      id = R.id.details_wind_speed;
      TextView detailsWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (detailsWindSpeed == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have succeeded. The argument order must match the
      // constructor's parameter order, because neighbouring parameters often share a type, so a
      // swap would still compile and quietly mislabel views.
      return new DetailsDailyBinding((LinearLayout) rootView, detailsCloudness,
          detailsCloudnessLayout, detailsDescription, detailsDewpoint, detailsDewpointLayout,
          detailsHumidity, detailsHumidityLayout, detailsMaxTemperature, detailsMinTemperature,
          detailsOzone, detailsOzoneLayout, detailsPrecipIntensity, detailsPrecipLayout,
          detailsPrecipProbability, detailsPressure, detailsPressureLayout,
          detailsPressureTendencyIcon, detailsSunHours, detailsSunHoursLayout, detailsTempUnit,
          detailsTemperatureLayout, detailsTime, detailsUv, detailsUvLayout, detailsVisibility,
          detailsVisibilityLayout, detailsWindArrow, detailsWindDir, detailsWindLayout,
          detailsWindSpeed);
    }
    // Turns the numeric ID into its resource name for the message. For example, if details_ozone
    // is absent, id still holds R.id.details_ozone and the message names it in
    // package:id/details_ozone form. Lookups run in a fixed order, so only the first missing view
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with a null field; a
    // caller that wants to tolerate a mismatched layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
