/*
 * Gives typed access to the views of the details_hourly layout, with one public final field per
 * view that has an ID. Callers get an instance either by inflating the layout through one of the
 * two inflate overloads or by passing an already inflated view to bind. Both inflate paths end in
 * bind, which looks up every ID in a fixed order and stops with a NullPointerException naming the
 * first ID it cannot find. The private constructor only stores what bind found, so every field of
 * a built instance is non-null and was found under the root that getRoot returns.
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
 * Instances come only from bind, because the constructor is private; this guarantees that no
 * instance exists with a missing view. The class is final and has no setters, so the set of views
 * an instance refers to never changes after construction.
 */
public final class DetailsHourlyBinding implements ViewBinding {
  /**
   * The top-level view of the layout. It is kept private and exposed through getRoot as the
   * ViewBinding interface requires, and it is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsCloudness;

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

  /**
   * This field is the only one typed as the app's own view class rather than a framework widget.
   * The layout must therefore declare this ID with a TemperatureViewHourly or a subclass, or the
   * assignment in bind fails with a cast error.
   */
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
   * Stores the references in the same order as the parameter list, so any change to the layout's
   * IDs must keep this signature, the field list and the call in bind in step. It does no checks
   * itself and relies on bind having already rejected nulls.
   */
  private DetailsHourlyBinding(@NonNull LinearLayout rootView, @NonNull TextView detailsCloudness,
      @NonNull LinearLayout detailsCloudnessLayout, @NonNull TextView detailsDescription,
      @NonNull TextView detailsDewpoint, @NonNull LinearLayout detailsDewpointLayout,
      @NonNull TextView detailsHumidity, @NonNull LinearLayout detailsHumidityLayout,
      @NonNull TextView detailsOzone, @NonNull LinearLayout detailsOzoneLayout,
      @NonNull TextView detailsPrecipIntensity, @NonNull LinearLayout detailsPrecipLayout,
      @NonNull TextView detailsPrecipProbability, @NonNull TextView detailsPressure,
      @NonNull LinearLayout detailsPressureLayout,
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
   * Returns the stored root, so repeated calls give the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent: it passes a null parent and false, so the
   * inflated tree is detached and layout parameters from a parent are not applied.
   */
  @NonNull
  public static DetailsHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since the code calls
   * addView on it directly.
   */
  @NonNull
  public static DetailsHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot forced to false, so the returned view is the layout's own root
    // and not the parent. Passing parent still lets the inflater build layout parameters from it.
    // Attaching is done separately below when asked.
    View root = inflater.inflate(R.layout.details_hourly, parent, false);
    // Attaching after inflation, instead of through the inflater, keeps root pointing at the
    // layout's root view, which bind needs in order to cast it and search it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a caller who calls bind on a view inflated elsewhere.
    return bind(root);
  }

  /**
   * The lookups run in the same order as the constructor parameters. The first null stops the
   * scan, so only the earliest missing ID is ever reported even if several are missing. Example:
   * if details_ozone is absent, the checks for details_cloudness through details_humidity_layout
   * pass, id is then set to details_ozone, the lookup returns null, and the exception names
   * details_ozone while the later IDs are never checked.
   */
  @NonNull
  public static DetailsHourlyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it with a
    // single break, while the success path returns from inside the block and never reaches that
    // code.
    missingId: {
      id = R.id.details_cloudness;
      // findChildViewById is generic, so the result is cast to the declared local type on
      // assignment. A view with the right ID but the wrong class fails here with a cast error, not
      // with the missing-view exception.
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
      // The cast target here is the app's custom view, so the layout entry for this ID must be
      // that class or a subclass.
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

      // The last lookup. Reaching the return below means all thirty IDs were found, with the root
      // counted separately.
      id = R.id.details_wind_speed;
      TextView detailsWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (detailsWindSpeed == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a view whose top level is some other
      // type fails with a cast error before construction.
      return new DetailsHourlyBinding((LinearLayout) rootView, detailsCloudness,
          detailsCloudnessLayout, detailsDescription, detailsDewpoint, detailsDewpointLayout,
          detailsHumidity, detailsHumidityLayout, detailsOzone, detailsOzoneLayout,
          detailsPrecipIntensity, detailsPrecipLayout, detailsPrecipProbability, detailsPressure,
          detailsPressureLayout, detailsPressureTendencyIcon, detailsSunHours, detailsSunHoursLayout,
          detailsTempUnit, detailsTemperature, detailsTemperatureLayout, detailsTime, detailsUv,
          detailsUvLayout, detailsVisibility, detailsVisibilityLayout, detailsWindArrow,
          detailsWindDir, detailsWindLayout, detailsWindSpeed);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null. getResourceName turns it into the package, type and entry name so that the message
    // identifies the view by name and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose so that a missing view fails at bind time and not
    // later, when a field would otherwise be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
