/*
 * Connects the activity_history_types_editor layout, a ScrollView holding radio buttons, to typed
 * fields. inflate builds the tree from the layout resource and passes its root to bind. bind looks
 * up each button by id in a fixed sequence and either builds the binding or throws naming the
 * first absent id. Code that uses the binding reads or changes the buttons through the public
 * final fields and gets the ScrollView for setContentView or similar through getRoot().
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

/**
 * Objects of this type exist only through bind and the inflate overloads, since the constructor is
 * private, so every public field of a returned binding is non-null.
 */
public final class ActivityHistoryTypesEditorBinding implements ViewBinding {
  /**
   * The top view of the layout. bind receives it as a plain View and casts it to ScrollView when
   * building the binding.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each radio field is assigned once in the constructor from the matching bind lookup and never
   * changes afterwards. The field names follow the ids with underscores removed and camel case
   * applied, as in radio_air_pressure to radioAirPressure.
   */
  @NonNull
  public final RadioButton radioAirPressure;

  @NonNull
  public final RadioButton radioApparentTemperature;

  @NonNull
  public final RadioButton radioCloudiness;

  @NonNull
  public final RadioButton radioCo;

  @NonNull
  public final RadioButton radioCo2;

  @NonNull
  public final RadioButton radioDewPoint;

  @NonNull
  public final RadioButton radioGbDefraIndex;

  @NonNull
  public final RadioButton radioHumidityIn;

  @NonNull
  public final RadioButton radioHumidityOut;

  @NonNull
  public final RadioButton radioNo2;

  @NonNull
  public final RadioButton radioOzoneConcentration;

  @NonNull
  public final RadioButton radioOzoneDensity;

  @NonNull
  public final RadioButton radioPm10;

  /**
   * Its id is radio_pm2_5; the underscore between the digits is dropped in this field name.
   */
  @NonNull
  public final RadioButton radioPm25;

  @NonNull
  public final RadioButton radioPrecip1h;

  @NonNull
  public final RadioButton radioPrecip24h;

  @NonNull
  public final RadioButton radioPrecipProbability;

  @NonNull
  public final RadioButton radioSo2;

  @NonNull
  public final RadioButton radioSolarRadiation;

  @NonNull
  public final RadioButton radioTemperature;

  @NonNull
  public final RadioButton radioTemperatureIn;

  @NonNull
  public final RadioButton radioUsEpaIndex;

  @NonNull
  public final RadioButton radioUv;

  @NonNull
  public final RadioButton radioVisibility;

  @NonNull
  public final RadioButton radioWindSpeed;

  /**
   * Every parameter after rootView is a RadioButton. Swapping two of them in the call from bind
   * would still compile, but would silently attach one field to the wrong button. Keep the call's
   * argument order matched to this parameter list when adding or removing a button.
   */
  private ActivityHistoryTypesEditorBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton radioAirPressure, @NonNull RadioButton radioApparentTemperature,
      @NonNull RadioButton radioCloudiness, @NonNull RadioButton radioCo,
      @NonNull RadioButton radioCo2, @NonNull RadioButton radioDewPoint,
      @NonNull RadioButton radioGbDefraIndex, @NonNull RadioButton radioHumidityIn,
      @NonNull RadioButton radioHumidityOut, @NonNull RadioButton radioNo2,
      @NonNull RadioButton radioOzoneConcentration, @NonNull RadioButton radioOzoneDensity,
      @NonNull RadioButton radioPm10, @NonNull RadioButton radioPm25,
      @NonNull RadioButton radioPrecip1h, @NonNull RadioButton radioPrecip24h,
      @NonNull RadioButton radioPrecipProbability, @NonNull RadioButton radioSo2,
      @NonNull RadioButton radioSolarRadiation, @NonNull RadioButton radioTemperature,
      @NonNull RadioButton radioTemperatureIn, @NonNull RadioButton radioUsEpaIndex,
      @NonNull RadioButton radioUv, @NonNull RadioButton radioVisibility,
      @NonNull RadioButton radioWindSpeed) {
    this.rootView = rootView;
    this.radioAirPressure = radioAirPressure;
    this.radioApparentTemperature = radioApparentTemperature;
    this.radioCloudiness = radioCloudiness;
    this.radioCo = radioCo;
    this.radioCo2 = radioCo2;
    this.radioDewPoint = radioDewPoint;
    this.radioGbDefraIndex = radioGbDefraIndex;
    this.radioHumidityIn = radioHumidityIn;
    this.radioHumidityOut = radioHumidityOut;
    this.radioNo2 = radioNo2;
    this.radioOzoneConcentration = radioOzoneConcentration;
    this.radioOzoneDensity = radioOzoneDensity;
    this.radioPm10 = radioPm10;
    this.radioPm25 = radioPm25;
    this.radioPrecip1h = radioPrecip1h;
    this.radioPrecip24h = radioPrecip24h;
    this.radioPrecipProbability = radioPrecipProbability;
    this.radioSo2 = radioSo2;
    this.radioSolarRadiation = radioSolarRadiation;
    this.radioTemperature = radioTemperature;
    this.radioTemperatureIn = radioTemperatureIn;
    this.radioUsEpaIndex = radioUsEpaIndex;
    this.radioUv = radioUv;
    this.radioVisibility = radioVisibility;
    this.radioWindSpeed = radioWindSpeed;
  }

  /**
   * Returns the same ScrollView that bind received, not a copy or a new wrapper.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryTypesEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the ScrollView from its layout
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTypesEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. With true, the inflater would return
    // parent instead of the ScrollView, and bind would then search and cast the wrong view. parent
    // is still passed so that suitable LayoutParams are created for the root.
    View root = inflater.inflate(R.layout.activity_history_types_editor, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first absent id, and with ClassCastException at
   * construction if rootView is not a ScrollView. Each lookup is a search by id, so the whole
   * method grows linearly with the number of buttons.
   */
  @NonNull
  public static ActivityHistoryTypesEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The block runs the lookups in sequence. Only the return at its end leaves the method
    // normally; every break falls through to the exception.
    missingId: {
      // id is set before each search so that, on a break, it still names the button being looked
      // for. Only the first absent button in this sequence is reported, and later ones are never
      // searched.
      id = R.id.radio_air_pressure;
      RadioButton radioAirPressure = ViewBindings.findChildViewById(rootView, id);
      if (radioAirPressure == null) {
        break missingId;
      }

      id = R.id.radio_apparent_temperature;
      RadioButton radioApparentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (radioApparentTemperature == null) {
        break missingId;
      }

      id = R.id.radio_cloudiness;
      RadioButton radioCloudiness = ViewBindings.findChildViewById(rootView, id);
      if (radioCloudiness == null) {
        break missingId;
      }

      id = R.id.radio_co;
      RadioButton radioCo = ViewBindings.findChildViewById(rootView, id);
      if (radioCo == null) {
        break missingId;
      }

      id = R.id.radio_co2;
      RadioButton radioCo2 = ViewBindings.findChildViewById(rootView, id);
      if (radioCo2 == null) {
        break missingId;
      }

      id = R.id.radio_dew_point;
      RadioButton radioDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (radioDewPoint == null) {
        break missingId;
      }

      id = R.id.radio_gb_defra_index;
      RadioButton radioGbDefraIndex = ViewBindings.findChildViewById(rootView, id);
      if (radioGbDefraIndex == null) {
        break missingId;
      }

      id = R.id.radio_humidity_in;
      RadioButton radioHumidityIn = ViewBindings.findChildViewById(rootView, id);
      if (radioHumidityIn == null) {
        break missingId;
      }

      id = R.id.radio_humidity_out;
      RadioButton radioHumidityOut = ViewBindings.findChildViewById(rootView, id);
      if (radioHumidityOut == null) {
        break missingId;
      }

      id = R.id.radio_no2;
      RadioButton radioNo2 = ViewBindings.findChildViewById(rootView, id);
      if (radioNo2 == null) {
        break missingId;
      }

      id = R.id.radio_ozone_concentration;
      RadioButton radioOzoneConcentration = ViewBindings.findChildViewById(rootView, id);
      if (radioOzoneConcentration == null) {
        break missingId;
      }

      id = R.id.radio_ozone_density;
      RadioButton radioOzoneDensity = ViewBindings.findChildViewById(rootView, id);
      if (radioOzoneDensity == null) {
        break missingId;
      }

      id = R.id.radio_pm10;
      RadioButton radioPm10 = ViewBindings.findChildViewById(rootView, id);
      if (radioPm10 == null) {
        break missingId;
      }

      // The id keeps the underscore in pm2_5; the field and local drop it and use radioPm25.
      id = R.id.radio_pm2_5;
      RadioButton radioPm25 = ViewBindings.findChildViewById(rootView, id);
      if (radioPm25 == null) {
        break missingId;
      }

      // Ids with a digit segment, such as precip_1h, become radioPrecip1h, with the digit run
      // joined to the following letters.
      id = R.id.radio_precip_1h;
      RadioButton radioPrecip1h = ViewBindings.findChildViewById(rootView, id);
      if (radioPrecip1h == null) {
        break missingId;
      }

      id = R.id.radio_precip_24h;
      RadioButton radioPrecip24h = ViewBindings.findChildViewById(rootView, id);
      if (radioPrecip24h == null) {
        break missingId;
      }

      id = R.id.radio_precip_probability;
      RadioButton radioPrecipProbability = ViewBindings.findChildViewById(rootView, id);
      if (radioPrecipProbability == null) {
        break missingId;
      }

      id = R.id.radio_so2;
      RadioButton radioSo2 = ViewBindings.findChildViewById(rootView, id);
      if (radioSo2 == null) {
        break missingId;
      }

      id = R.id.radio_solar_radiation;
      RadioButton radioSolarRadiation = ViewBindings.findChildViewById(rootView, id);
      if (radioSolarRadiation == null) {
        break missingId;
      }

      id = R.id.radio_temperature;
      RadioButton radioTemperature = ViewBindings.findChildViewById(rootView, id);
      if (radioTemperature == null) {
        break missingId;
      }

      id = R.id.radio_temperature_in;
      RadioButton radioTemperatureIn = ViewBindings.findChildViewById(rootView, id);
      if (radioTemperatureIn == null) {
        break missingId;
      }

      // All the lookups share one pattern: set id, search, and break on null. A new button needs
      // the same three steps plus a field, a constructor parameter and an argument.
      id = R.id.radio_us_epa_index;
      RadioButton radioUsEpaIndex = ViewBindings.findChildViewById(rootView, id);
      if (radioUsEpaIndex == null) {
        break missingId;
      }

      id = R.id.radio_uv;
      RadioButton radioUv = ViewBindings.findChildViewById(rootView, id);
      if (radioUv == null) {
        break missingId;
      }

      id = R.id.radio_visibility;
      RadioButton radioVisibility = ViewBindings.findChildViewById(rootView, id);
      if (radioVisibility == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every button has been found and the binding can
      // be built.
      id = R.id.radio_wind_speed;
      RadioButton radioWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (radioWindSpeed == null) {
        break missingId;
      }

      // The cast to ScrollView happens only here, after all lookups. A root of another type
      // therefore fails only once all buttons have been found. The arguments are in the same order
      // as the constructor parameters.
      return new ActivityHistoryTypesEditorBinding((ScrollView) rootView, radioAirPressure,
          radioApparentTemperature, radioCloudiness, radioCo, radioCo2, radioDewPoint,
          radioGbDefraIndex, radioHumidityIn, radioHumidityOut, radioNo2, radioOzoneConcentration,
          radioOzoneDensity, radioPm10, radioPm25, radioPrecip1h, radioPrecip24h,
          radioPrecipProbability, radioSo2, radioSolarRadiation, radioTemperature,
          radioTemperatureIn, radioUsEpaIndex, radioUv, radioVisibility, radioWindSpeed);
    }
    // Converts the absent id into its full resource name in package:type/entry form, so the
    // message names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
