/*
 * Connects the views of the widget_universal layout to typed, final fields so that other code can
 * reach each one without repeated id lookups. Two paths lead to an instance: inflate adds the
 * layout to a parent and then hands that parent to bind, while bind can also be called on any view
 * hierarchy that already holds the layout. bind looks up every required id in a fixed order and
 * builds the object only when all are present. If any id is missing, it throws with the resource
 * name of the first id it could not find. Once built, the object only holds references and has no
 * further state or setup.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanix.weatherstation.R;

/**
 * Implementing ViewBinding lets callers that only know the interface still reach the bound
 * hierarchy through getRoot; all other access goes through the public final fields below.
 */
public final class WidgetUniversalBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind. On the inflate path this is the caller's parent, not a
   * view from inside the layout, so it can contain children besides this layout's views.
   */
  @NonNull
  private final View rootView;

  /**
   * The fourteen apparentTemperature fields, numbered 1 to 14, each hold the TextView found under
   * the matching apparent_temperature id. Fields, constructor parameters and lookups all list them
   * in text order (1, 10 to 14, then 2 to 9), not numeric order, so anyone adding a fifteenth must
   * keep all three lists in the same order.
   */
  @NonNull
  public final TextView apparentTemperature1;

  @NonNull
  public final TextView apparentTemperature10;

  @NonNull
  public final TextView apparentTemperature11;

  @NonNull
  public final TextView apparentTemperature12;

  @NonNull
  public final TextView apparentTemperature13;

  @NonNull
  public final TextView apparentTemperature14;

  @NonNull
  public final TextView apparentTemperature2;

  @NonNull
  public final TextView apparentTemperature3;

  @NonNull
  public final TextView apparentTemperature4;

  @NonNull
  public final TextView apparentTemperature5;

  @NonNull
  public final TextView apparentTemperature6;

  @NonNull
  public final TextView apparentTemperature7;

  @NonNull
  public final TextView apparentTemperature8;

  @NonNull
  public final TextView apparentTemperature9;

  /**
   * The fourteen hour fields are the views under ids hour1 to hour14, typed as RelativeLayout.
   * Because the lookup's generic result is cast on assignment, a view of another class under one
   * of these ids fails with a ClassCastException in bind rather than a missing-id error.
   */
  @NonNull
  public final RelativeLayout hour1;

  @NonNull
  public final RelativeLayout hour10;

  @NonNull
  public final RelativeLayout hour11;

  @NonNull
  public final RelativeLayout hour12;

  @NonNull
  public final RelativeLayout hour13;

  @NonNull
  public final RelativeLayout hour14;

  @NonNull
  public final RelativeLayout hour2;

  @NonNull
  public final RelativeLayout hour3;

  @NonNull
  public final RelativeLayout hour4;

  @NonNull
  public final RelativeLayout hour5;

  @NonNull
  public final RelativeLayout hour6;

  @NonNull
  public final RelativeLayout hour7;

  @NonNull
  public final RelativeLayout hour8;

  @NonNull
  public final RelativeLayout hour9;

  /**
   * The three netatmoError fields differ in type: a TextView label, a LinearLayout container and a
   * Button. They are looked up one after another in bind and passed together to the constructor.
   */
  @NonNull
  public final TextView netatmoErrorLabel;

  @NonNull
  public final LinearLayout netatmoErrorLayout;

  @NonNull
  public final Button netatmoErrorLogin;

  /**
   * temperature1 to temperature14 are TextViews found under ids of the same names, and they follow
   * the same text-order rule as the other numbered groups.
   */
  @NonNull
  public final TextView temperature1;

  @NonNull
  public final TextView temperature10;

  @NonNull
  public final TextView temperature11;

  @NonNull
  public final TextView temperature12;

  @NonNull
  public final TextView temperature13;

  @NonNull
  public final TextView temperature14;

  @NonNull
  public final TextView temperature2;

  @NonNull
  public final TextView temperature3;

  @NonNull
  public final TextView temperature4;

  @NonNull
  public final TextView temperature5;

  @NonNull
  public final TextView temperature6;

  @NonNull
  public final TextView temperature7;

  @NonNull
  public final TextView temperature8;

  @NonNull
  public final TextView temperature9;

  /**
   * time1 to time14 are TextViews that complete the numbered groups together with the apparent
   * temperature, temperature and weather icon fields. Index n in each group comes from ids that
   * end in n.
   */
  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time10;

  @NonNull
  public final TextView time11;

  @NonNull
  public final TextView time12;

  @NonNull
  public final TextView time13;

  @NonNull
  public final TextView time14;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView time4;

  @NonNull
  public final TextView time5;

  @NonNull
  public final TextView time6;

  @NonNull
  public final TextView time7;

  @NonNull
  public final TextView time8;

  @NonNull
  public final TextView time9;

  /**
   * weatherIcon1 to weatherIcon14 are ImageViews found under the weather_icon ids. Each one must
   * resolve as well, or bind stops and reports that id.
   */
  @NonNull
  public final ImageView weatherIcon1;

  @NonNull
  public final ImageView weatherIcon10;

  @NonNull
  public final ImageView weatherIcon11;

  @NonNull
  public final ImageView weatherIcon12;

  @NonNull
  public final ImageView weatherIcon13;

  @NonNull
  public final ImageView weatherIcon14;

  @NonNull
  public final ImageView weatherIcon2;

  @NonNull
  public final ImageView weatherIcon3;

  @NonNull
  public final ImageView weatherIcon4;

  @NonNull
  public final ImageView weatherIcon5;

  @NonNull
  public final ImageView weatherIcon6;

  @NonNull
  public final ImageView weatherIcon7;

  @NonNull
  public final ImageView weatherIcon8;

  @NonNull
  public final ImageView weatherIcon9;

  /**
   * The fields from here on are single views rather than numbered sets. They mix LinearLayout,
   * TextView and ImageView types, so each type must match what the layout declares under the id.
   */
  @NonNull
  public final LinearLayout widgetAdditionalInfo;

  @NonNull
  public final TextView widgetCityCountry;

  @NonNull
  public final LinearLayout widgetHourlyForecasts;

  @NonNull
  public final ImageView widgetHumidityIcon;

  @NonNull
  public final TextView widgetHumidityResult;

  @NonNull
  public final TextView widgetLastUpdatedBottom;

  @NonNull
  public final TextView widgetLastUpdatedTop;

  /**
   * Typed as an ImageView, not a Button, so only View-level click handling is reachable through
   * this field.
   */
  @NonNull
  public final ImageView widgetMenuButton;

  @NonNull
  public final TextView widgetPrecipProbability;

  @NonNull
  public final ImageView widgetPressureIcon;

  @NonNull
  public final TextView widgetPressureResult;

  @NonNull
  public final ImageView widgetPressureTendencyIcon;

  @NonNull
  public final TextView widgetPrimaryTemperature;

  @NonNull
  public final ImageView widgetRefreshIconBottom;

  @NonNull
  public final ImageView widgetRefreshIconTop;

  /**
   * This is a separate reference from rootView. It is found by id beneath the bound root, so it is
   * never the same object as the view passed to bind unless the layout nests it that way.
   */
  @NonNull
  public final LinearLayout widgetRoot;

  @NonNull
  public final TextView widgetSecondaryTemperature;

  @NonNull
  public final ImageView widgetUmbrella;

  @NonNull
  public final TextView widgetWeatherDetail;

  @NonNull
  public final ImageView widgetWeatherIcon;

  @NonNull
  public final ImageView widgetWindArrow;

  @NonNull
  public final ImageView widgetWindIcon;

  @NonNull
  public final TextView widgetWindLabel;

  @NonNull
  public final TextView widgetWindResult;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views that were
   * already checked for null. Many neighboring parameters share the TextView or ImageView type, so
   * swapping two of them here or in the call in bind would still compile but bind the wrong views.
   */
  private WidgetUniversalBinding(@NonNull View rootView,
      @NonNull TextView apparentTemperature1, @NonNull TextView apparentTemperature10,
      @NonNull TextView apparentTemperature11, @NonNull TextView apparentTemperature12,
      @NonNull TextView apparentTemperature13, @NonNull TextView apparentTemperature14,
      @NonNull TextView apparentTemperature2, @NonNull TextView apparentTemperature3,
      @NonNull TextView apparentTemperature4, @NonNull TextView apparentTemperature5,
      @NonNull TextView apparentTemperature6, @NonNull TextView apparentTemperature7,
      @NonNull TextView apparentTemperature8, @NonNull TextView apparentTemperature9,
      @NonNull RelativeLayout hour1, @NonNull RelativeLayout hour10, @NonNull RelativeLayout hour11,
      @NonNull RelativeLayout hour12, @NonNull RelativeLayout hour13, @NonNull RelativeLayout hour14,
      @NonNull RelativeLayout hour2, @NonNull RelativeLayout hour3, @NonNull RelativeLayout hour4,
      @NonNull RelativeLayout hour5, @NonNull RelativeLayout hour6, @NonNull RelativeLayout hour7,
      @NonNull RelativeLayout hour8, @NonNull RelativeLayout hour9,
      @NonNull TextView netatmoErrorLabel, @NonNull LinearLayout netatmoErrorLayout,
      @NonNull Button netatmoErrorLogin, @NonNull TextView temperature1,
      @NonNull TextView temperature10, @NonNull TextView temperature11,
      @NonNull TextView temperature12, @NonNull TextView temperature13,
      @NonNull TextView temperature14, @NonNull TextView temperature2,
      @NonNull TextView temperature3, @NonNull TextView temperature4, @NonNull TextView temperature5,
      @NonNull TextView temperature6, @NonNull TextView temperature7, @NonNull TextView temperature8,
      @NonNull TextView temperature9, @NonNull TextView time1, @NonNull TextView time10,
      @NonNull TextView time11, @NonNull TextView time12, @NonNull TextView time13,
      @NonNull TextView time14, @NonNull TextView time2, @NonNull TextView time3,
      @NonNull TextView time4, @NonNull TextView time5, @NonNull TextView time6,
      @NonNull TextView time7, @NonNull TextView time8, @NonNull TextView time9,
      @NonNull ImageView weatherIcon1, @NonNull ImageView weatherIcon10,
      @NonNull ImageView weatherIcon11, @NonNull ImageView weatherIcon12,
      @NonNull ImageView weatherIcon13, @NonNull ImageView weatherIcon14,
      @NonNull ImageView weatherIcon2, @NonNull ImageView weatherIcon3,
      @NonNull ImageView weatherIcon4, @NonNull ImageView weatherIcon5,
      @NonNull ImageView weatherIcon6, @NonNull ImageView weatherIcon7,
      @NonNull ImageView weatherIcon8, @NonNull ImageView weatherIcon9,
      @NonNull LinearLayout widgetAdditionalInfo, @NonNull TextView widgetCityCountry,
      @NonNull LinearLayout widgetHourlyForecasts, @NonNull ImageView widgetHumidityIcon,
      @NonNull TextView widgetHumidityResult, @NonNull TextView widgetLastUpdatedBottom,
      @NonNull TextView widgetLastUpdatedTop, @NonNull ImageView widgetMenuButton,
      @NonNull TextView widgetPrecipProbability, @NonNull ImageView widgetPressureIcon,
      @NonNull TextView widgetPressureResult, @NonNull ImageView widgetPressureTendencyIcon,
      @NonNull TextView widgetPrimaryTemperature, @NonNull ImageView widgetRefreshIconBottom,
      @NonNull ImageView widgetRefreshIconTop, @NonNull LinearLayout widgetRoot,
      @NonNull TextView widgetSecondaryTemperature, @NonNull ImageView widgetUmbrella,
      @NonNull TextView widgetWeatherDetail, @NonNull ImageView widgetWeatherIcon,
      @NonNull ImageView widgetWindArrow, @NonNull ImageView widgetWindIcon,
      @NonNull TextView widgetWindLabel, @NonNull TextView widgetWindResult) {
    // Each assignment stores the reference it is given. Later changes a caller makes to a view
    // through a field show up in the live layout.
    this.rootView = rootView;
    this.apparentTemperature1 = apparentTemperature1;
    this.apparentTemperature10 = apparentTemperature10;
    this.apparentTemperature11 = apparentTemperature11;
    this.apparentTemperature12 = apparentTemperature12;
    this.apparentTemperature13 = apparentTemperature13;
    this.apparentTemperature14 = apparentTemperature14;
    this.apparentTemperature2 = apparentTemperature2;
    this.apparentTemperature3 = apparentTemperature3;
    this.apparentTemperature4 = apparentTemperature4;
    this.apparentTemperature5 = apparentTemperature5;
    this.apparentTemperature6 = apparentTemperature6;
    this.apparentTemperature7 = apparentTemperature7;
    this.apparentTemperature8 = apparentTemperature8;
    this.apparentTemperature9 = apparentTemperature9;
    this.hour1 = hour1;
    this.hour10 = hour10;
    this.hour11 = hour11;
    this.hour12 = hour12;
    this.hour13 = hour13;
    this.hour14 = hour14;
    this.hour2 = hour2;
    this.hour3 = hour3;
    this.hour4 = hour4;
    this.hour5 = hour5;
    this.hour6 = hour6;
    this.hour7 = hour7;
    this.hour8 = hour8;
    this.hour9 = hour9;
    this.netatmoErrorLabel = netatmoErrorLabel;
    this.netatmoErrorLayout = netatmoErrorLayout;
    this.netatmoErrorLogin = netatmoErrorLogin;
    this.temperature1 = temperature1;
    this.temperature10 = temperature10;
    this.temperature11 = temperature11;
    this.temperature12 = temperature12;
    this.temperature13 = temperature13;
    this.temperature14 = temperature14;
    this.temperature2 = temperature2;
    this.temperature3 = temperature3;
    this.temperature4 = temperature4;
    this.temperature5 = temperature5;
    this.temperature6 = temperature6;
    this.temperature7 = temperature7;
    this.temperature8 = temperature8;
    this.temperature9 = temperature9;
    this.time1 = time1;
    this.time10 = time10;
    this.time11 = time11;
    this.time12 = time12;
    this.time13 = time13;
    this.time14 = time14;
    this.time2 = time2;
    this.time3 = time3;
    this.time4 = time4;
    this.time5 = time5;
    this.time6 = time6;
    this.time7 = time7;
    this.time8 = time8;
    this.time9 = time9;
    this.weatherIcon1 = weatherIcon1;
    this.weatherIcon10 = weatherIcon10;
    this.weatherIcon11 = weatherIcon11;
    this.weatherIcon12 = weatherIcon12;
    this.weatherIcon13 = weatherIcon13;
    this.weatherIcon14 = weatherIcon14;
    this.weatherIcon2 = weatherIcon2;
    this.weatherIcon3 = weatherIcon3;
    this.weatherIcon4 = weatherIcon4;
    this.weatherIcon5 = weatherIcon5;
    this.weatherIcon6 = weatherIcon6;
    this.weatherIcon7 = weatherIcon7;
    this.weatherIcon8 = weatherIcon8;
    this.weatherIcon9 = weatherIcon9;
    this.widgetAdditionalInfo = widgetAdditionalInfo;
    this.widgetCityCountry = widgetCityCountry;
    this.widgetHourlyForecasts = widgetHourlyForecasts;
    this.widgetHumidityIcon = widgetHumidityIcon;
    this.widgetHumidityResult = widgetHumidityResult;
    this.widgetLastUpdatedBottom = widgetLastUpdatedBottom;
    this.widgetLastUpdatedTop = widgetLastUpdatedTop;
    this.widgetMenuButton = widgetMenuButton;
    this.widgetPrecipProbability = widgetPrecipProbability;
    this.widgetPressureIcon = widgetPressureIcon;
    this.widgetPressureResult = widgetPressureResult;
    this.widgetPressureTendencyIcon = widgetPressureTendencyIcon;
    this.widgetPrimaryTemperature = widgetPrimaryTemperature;
    this.widgetRefreshIconBottom = widgetRefreshIconBottom;
    this.widgetRefreshIconTop = widgetRefreshIconTop;
    this.widgetRoot = widgetRoot;
    this.widgetSecondaryTemperature = widgetSecondaryTemperature;
    this.widgetUmbrella = widgetUmbrella;
    this.widgetWeatherDetail = widgetWeatherDetail;
    this.widgetWeatherIcon = widgetWeatherIcon;
    this.widgetWindArrow = widgetWindArrow;
    this.widgetWindIcon = widgetWindIcon;
    this.widgetWindLabel = widgetWindLabel;
    this.widgetWindResult = widgetWindResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, which is the parent on the inflate path, so callers that
    // attach or remove this root affect the whole parent.
    return rootView;
  }

  /**
   * Needs a non-null parent, because the layout is attached to it and the parent itself becomes
   * the root that bind searches. No form that takes an attach flag or omits the parent is offered
   * here.
   */
  @NonNull
  public static WidgetUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit check makes a null
    // parent fail at once with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, because a non-null root makes
    // attaching the default. The returned view is not kept, since bind works from parent.
    inflater.inflate(R.layout.widget_universal, parent);
    // Binding against parent rather than the inflated view means the lookups search everything
    // under parent. If parent already held views with some of these ids, the first match found is
    // the one that gets bound.
    return bind(parent);
  }

  /**
   * Works in one pass: each required id is looked up beneath rootView in a fixed order, and the
   * first failed lookup leaves the labeled block. For example, if every view up to
   * widget_pressure_icon resolves but widget_pressure_result does not, id still holds that value
   * when the block exits, and the message names that id. None of the later lookups run.
   */
  @NonNull
  public static WidgetUniversalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into the resource name for the error message.
    int id;
    // The block can only be left by its return or by a break. Every break skips the constructor
    // call and goes straight to the throw, so an object with a missing view is never built.
    missingId: {
      // id is set before each lookup, so whenever a lookup returns null, id names the view that
      // failed. Reordering an assignment after its lookup would make the error name the wrong id.
      id = R.id.apparent_temperature1;
      // Returns null when no view with this id exists beneath rootView, and that null is the only
      // signal of a missing view that this method checks.
      TextView apparentTemperature1 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature1 == null) {
        break missingId;
      }

      // The numbered ids are looked up in text order, so apparent_temperature10 to
      // apparent_temperature14 are checked before apparent_temperature2. A layout missing both 2
      // and 10 is therefore reported as missing 10.
      id = R.id.apparent_temperature10;
      TextView apparentTemperature10 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature10 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature11;
      TextView apparentTemperature11 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature11 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature12;
      TextView apparentTemperature12 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature12 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature13;
      TextView apparentTemperature13 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature13 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature14;
      TextView apparentTemperature14 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature14 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature2;
      TextView apparentTemperature2 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature2 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature3;
      TextView apparentTemperature3 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature3 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature4;
      TextView apparentTemperature4 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature4 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature5;
      TextView apparentTemperature5 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature5 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature6;
      TextView apparentTemperature6 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature6 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature7;
      TextView apparentTemperature7 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature7 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature8;
      TextView apparentTemperature8 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature8 == null) {
        break missingId;
      }

      id = R.id.apparent_temperature9;
      TextView apparentTemperature9 = ViewBindings.findChildViewById(rootView, id);
      if (apparentTemperature9 == null) {
        break missingId;
      }

      // The hour container lookups start here, following the same order as the fields and
      // constructor parameters.
      id = R.id.hour1;
      RelativeLayout hour1 = ViewBindings.findChildViewById(rootView, id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hour10;
      RelativeLayout hour10 = ViewBindings.findChildViewById(rootView, id);
      if (hour10 == null) {
        break missingId;
      }

      id = R.id.hour11;
      RelativeLayout hour11 = ViewBindings.findChildViewById(rootView, id);
      if (hour11 == null) {
        break missingId;
      }

      id = R.id.hour12;
      RelativeLayout hour12 = ViewBindings.findChildViewById(rootView, id);
      if (hour12 == null) {
        break missingId;
      }

      id = R.id.hour13;
      RelativeLayout hour13 = ViewBindings.findChildViewById(rootView, id);
      if (hour13 == null) {
        break missingId;
      }

      id = R.id.hour14;
      RelativeLayout hour14 = ViewBindings.findChildViewById(rootView, id);
      if (hour14 == null) {
        break missingId;
      }

      id = R.id.hour2;
      RelativeLayout hour2 = ViewBindings.findChildViewById(rootView, id);
      if (hour2 == null) {
        break missingId;
      }

      id = R.id.hour3;
      RelativeLayout hour3 = ViewBindings.findChildViewById(rootView, id);
      if (hour3 == null) {
        break missingId;
      }

      id = R.id.hour4;
      RelativeLayout hour4 = ViewBindings.findChildViewById(rootView, id);
      if (hour4 == null) {
        break missingId;
      }

      id = R.id.hour5;
      RelativeLayout hour5 = ViewBindings.findChildViewById(rootView, id);
      if (hour5 == null) {
        break missingId;
      }

      id = R.id.hour6;
      RelativeLayout hour6 = ViewBindings.findChildViewById(rootView, id);
      if (hour6 == null) {
        break missingId;
      }

      id = R.id.hour7;
      RelativeLayout hour7 = ViewBindings.findChildViewById(rootView, id);
      if (hour7 == null) {
        break missingId;
      }

      id = R.id.hour8;
      RelativeLayout hour8 = ViewBindings.findChildViewById(rootView, id);
      if (hour8 == null) {
        break missingId;
      }

      id = R.id.hour9;
      RelativeLayout hour9 = ViewBindings.findChildViewById(rootView, id);
      if (hour9 == null) {
        break missingId;
      }

      // The three error-related views are all required: a layout that hides them must still define
      // them, or bind throws here.
      id = R.id.netatmo_error_label;
      TextView netatmoErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (netatmoErrorLabel == null) {
        break missingId;
      }

      id = R.id.netatmo_error_layout;
      LinearLayout netatmoErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netatmoErrorLayout == null) {
        break missingId;
      }

      id = R.id.netatmo_error_login;
      // The result is assigned to a Button variable, so a view of an unrelated class under this id
      // would fail with a ClassCastException instead of the missing-view error.
      Button netatmoErrorLogin = ViewBindings.findChildViewById(rootView, id);
      if (netatmoErrorLogin == null) {
        break missingId;
      }

      // The temperature lookups follow, in the same text order of ids as the other numbered
      // groups.
      id = R.id.temperature1;
      TextView temperature1 = ViewBindings.findChildViewById(rootView, id);
      if (temperature1 == null) {
        break missingId;
      }

      id = R.id.temperature10;
      TextView temperature10 = ViewBindings.findChildViewById(rootView, id);
      if (temperature10 == null) {
        break missingId;
      }

      id = R.id.temperature11;
      TextView temperature11 = ViewBindings.findChildViewById(rootView, id);
      if (temperature11 == null) {
        break missingId;
      }

      id = R.id.temperature12;
      TextView temperature12 = ViewBindings.findChildViewById(rootView, id);
      if (temperature12 == null) {
        break missingId;
      }

      id = R.id.temperature13;
      TextView temperature13 = ViewBindings.findChildViewById(rootView, id);
      if (temperature13 == null) {
        break missingId;
      }

      id = R.id.temperature14;
      TextView temperature14 = ViewBindings.findChildViewById(rootView, id);
      if (temperature14 == null) {
        break missingId;
      }

      id = R.id.temperature2;
      TextView temperature2 = ViewBindings.findChildViewById(rootView, id);
      if (temperature2 == null) {
        break missingId;
      }

      id = R.id.temperature3;
      TextView temperature3 = ViewBindings.findChildViewById(rootView, id);
      if (temperature3 == null) {
        break missingId;
      }

      id = R.id.temperature4;
      TextView temperature4 = ViewBindings.findChildViewById(rootView, id);
      if (temperature4 == null) {
        break missingId;
      }

      id = R.id.temperature5;
      TextView temperature5 = ViewBindings.findChildViewById(rootView, id);
      if (temperature5 == null) {
        break missingId;
      }

      id = R.id.temperature6;
      TextView temperature6 = ViewBindings.findChildViewById(rootView, id);
      if (temperature6 == null) {
        break missingId;
      }

      id = R.id.temperature7;
      TextView temperature7 = ViewBindings.findChildViewById(rootView, id);
      if (temperature7 == null) {
        break missingId;
      }

      id = R.id.temperature8;
      TextView temperature8 = ViewBindings.findChildViewById(rootView, id);
      if (temperature8 == null) {
        break missingId;
      }

      id = R.id.temperature9;
      TextView temperature9 = ViewBindings.findChildViewById(rootView, id);
      if (temperature9 == null) {
        break missingId;
      }

      // These time lookups are the third numbered set of fourteen, each needing the id with the
      // matching number.
      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time10;
      TextView time10 = ViewBindings.findChildViewById(rootView, id);
      if (time10 == null) {
        break missingId;
      }

      id = R.id.time11;
      TextView time11 = ViewBindings.findChildViewById(rootView, id);
      if (time11 == null) {
        break missingId;
      }

      id = R.id.time12;
      TextView time12 = ViewBindings.findChildViewById(rootView, id);
      if (time12 == null) {
        break missingId;
      }

      id = R.id.time13;
      TextView time13 = ViewBindings.findChildViewById(rootView, id);
      if (time13 == null) {
        break missingId;
      }

      id = R.id.time14;
      TextView time14 = ViewBindings.findChildViewById(rootView, id);
      if (time14 == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.time4;
      TextView time4 = ViewBindings.findChildViewById(rootView, id);
      if (time4 == null) {
        break missingId;
      }

      id = R.id.time5;
      TextView time5 = ViewBindings.findChildViewById(rootView, id);
      if (time5 == null) {
        break missingId;
      }

      id = R.id.time6;
      TextView time6 = ViewBindings.findChildViewById(rootView, id);
      if (time6 == null) {
        break missingId;
      }

      id = R.id.time7;
      TextView time7 = ViewBindings.findChildViewById(rootView, id);
      if (time7 == null) {
        break missingId;
      }

      id = R.id.time8;
      TextView time8 = ViewBindings.findChildViewById(rootView, id);
      if (time8 == null) {
        break missingId;
      }

      id = R.id.time9;
      TextView time9 = ViewBindings.findChildViewById(rootView, id);
      if (time9 == null) {
        break missingId;
      }

      // The weather icon lookups finish the numbered groups. After them, only the single widget
      // views remain.
      id = R.id.weather_icon1;
      ImageView weatherIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon1 == null) {
        break missingId;
      }

      id = R.id.weather_icon10;
      ImageView weatherIcon10 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon10 == null) {
        break missingId;
      }

      id = R.id.weather_icon11;
      ImageView weatherIcon11 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon11 == null) {
        break missingId;
      }

      id = R.id.weather_icon12;
      ImageView weatherIcon12 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon12 == null) {
        break missingId;
      }

      id = R.id.weather_icon13;
      ImageView weatherIcon13 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon13 == null) {
        break missingId;
      }

      id = R.id.weather_icon14;
      ImageView weatherIcon14 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon14 == null) {
        break missingId;
      }

      id = R.id.weather_icon2;
      ImageView weatherIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon2 == null) {
        break missingId;
      }

      id = R.id.weather_icon3;
      ImageView weatherIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon3 == null) {
        break missingId;
      }

      id = R.id.weather_icon4;
      ImageView weatherIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon4 == null) {
        break missingId;
      }

      id = R.id.weather_icon5;
      ImageView weatherIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon5 == null) {
        break missingId;
      }

      id = R.id.weather_icon6;
      ImageView weatherIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon6 == null) {
        break missingId;
      }

      id = R.id.weather_icon7;
      ImageView weatherIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon7 == null) {
        break missingId;
      }

      id = R.id.weather_icon8;
      ImageView weatherIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon8 == null) {
        break missingId;
      }

      id = R.id.weather_icon9;
      ImageView weatherIcon9 = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon9 == null) {
        break missingId;
      }

      // The single views are checked in text order of their ids, from widget_additional_info to
      // widget_wind_result, so the first missing one in that order is the one reported.
      id = R.id.widget_additional_info;
      LinearLayout widgetAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (widgetAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.widget_city_country;
      TextView widgetCityCountry = ViewBindings.findChildViewById(rootView, id);
      if (widgetCityCountry == null) {
        break missingId;
      }

      id = R.id.widget_hourly_forecasts;
      LinearLayout widgetHourlyForecasts = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyForecasts == null) {
        break missingId;
      }

      id = R.id.widget_humidity_icon;
      ImageView widgetHumidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHumidityIcon == null) {
        break missingId;
      }

      id = R.id.widget_humidity_result;
      TextView widgetHumidityResult = ViewBindings.findChildViewById(rootView, id);
      if (widgetHumidityResult == null) {
        break missingId;
      }

      id = R.id.widget_last_updated_bottom;
      TextView widgetLastUpdatedBottom = ViewBindings.findChildViewById(rootView, id);
      if (widgetLastUpdatedBottom == null) {
        break missingId;
      }

      id = R.id.widget_last_updated_top;
      TextView widgetLastUpdatedTop = ViewBindings.findChildViewById(rootView, id);
      if (widgetLastUpdatedTop == null) {
        break missingId;
      }

      // Assigned to an ImageView, matching the field's type rather than what its name suggests.
      id = R.id.widget_menu_button;
      ImageView widgetMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetMenuButton == null) {
        break missingId;
      }

      id = R.id.widget_precip_probability;
      TextView widgetPrecipProbability = ViewBindings.findChildViewById(rootView, id);
      if (widgetPrecipProbability == null) {
        break missingId;
      }

      id = R.id.widget_pressure_icon;
      ImageView widgetPressureIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetPressureIcon == null) {
        break missingId;
      }

      id = R.id.widget_pressure_result;
      TextView widgetPressureResult = ViewBindings.findChildViewById(rootView, id);
      if (widgetPressureResult == null) {
        break missingId;
      }

      id = R.id.widget_pressure_tendency_icon;
      ImageView widgetPressureTendencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetPressureTendencyIcon == null) {
        break missingId;
      }

      id = R.id.widget_primary_temperature;
      TextView widgetPrimaryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetPrimaryTemperature == null) {
        break missingId;
      }

      id = R.id.widget_refresh_icon_bottom;
      ImageView widgetRefreshIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIconBottom == null) {
        break missingId;
      }

      id = R.id.widget_refresh_icon_top;
      ImageView widgetRefreshIconTop = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIconTop == null) {
        break missingId;
      }

      // Found by id as a descendant of rootView, so it does not match rootView itself even when
      // both are meant to be the top of the layout.
      id = R.id.widget_root;
      LinearLayout widgetRoot = ViewBindings.findChildViewById(rootView, id);
      if (widgetRoot == null) {
        break missingId;
      }

      id = R.id.widget_secondary_temperature;
      TextView widgetSecondaryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetSecondaryTemperature == null) {
        break missingId;
      }

      id = R.id.widget_umbrella;
      ImageView widgetUmbrella = ViewBindings.findChildViewById(rootView, id);
      if (widgetUmbrella == null) {
        break missingId;
      }

      id = R.id.widget_weather_detail;
      TextView widgetWeatherDetail = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeatherDetail == null) {
        break missingId;
      }

      id = R.id.widget_weather_icon;
      ImageView widgetWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeatherIcon == null) {
        break missingId;
      }

      id = R.id.widget_wind_arrow;
      ImageView widgetWindArrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetWindArrow == null) {
        break missingId;
      }

      id = R.id.widget_wind_icon;
      ImageView widgetWindIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetWindIcon == null) {
        break missingId;
      }

      id = R.id.widget_wind_label;
      TextView widgetWindLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetWindLabel == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the next statement means all required views were found
      // and none of the locals are null.
      id = R.id.widget_wind_result;
      TextView widgetWindResult = ViewBindings.findChildViewById(rootView, id);
      if (widgetWindResult == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Every local here has
      // passed its null check, which keeps the @NonNull promise on every field.
      return new WidgetUniversalBinding(rootView, apparentTemperature1, apparentTemperature10,
          apparentTemperature11, apparentTemperature12, apparentTemperature13, apparentTemperature14,
          apparentTemperature2, apparentTemperature3, apparentTemperature4, apparentTemperature5,
          apparentTemperature6, apparentTemperature7, apparentTemperature8, apparentTemperature9,
          hour1, hour10, hour11, hour12, hour13, hour14, hour2, hour3, hour4, hour5, hour6, hour7,
          hour8, hour9, netatmoErrorLabel, netatmoErrorLayout, netatmoErrorLogin, temperature1,
          temperature10, temperature11, temperature12, temperature13, temperature14, temperature2,
          temperature3, temperature4, temperature5, temperature6, temperature7, temperature8,
          temperature9, time1, time10, time11, time12, time13, time14, time2, time3, time4, time5,
          time6, time7, time8, time9, weatherIcon1, weatherIcon10, weatherIcon11, weatherIcon12,
          weatherIcon13, weatherIcon14, weatherIcon2, weatherIcon3, weatherIcon4, weatherIcon5,
          weatherIcon6, weatherIcon7, weatherIcon8, weatherIcon9, widgetAdditionalInfo,
          widgetCityCountry, widgetHourlyForecasts, widgetHumidityIcon, widgetHumidityResult,
          widgetLastUpdatedBottom, widgetLastUpdatedTop, widgetMenuButton, widgetPrecipProbability,
          widgetPressureIcon, widgetPressureResult, widgetPressureTendencyIcon,
          widgetPrimaryTemperature, widgetRefreshIconBottom, widgetRefreshIconTop, widgetRoot,
          widgetSecondaryTemperature, widgetUmbrella, widgetWeatherDetail, widgetWeatherIcon,
          widgetWindArrow, widgetWindIcon, widgetWindLabel, widgetWindResult);
    }
    // This line is reached only through a break, with id set to the failing lookup.
    // getResourceName gives the full package, type and entry form of the id, so the message shows
    // which layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, not a checked exception, so callers of bind
    // or inflate get no compile-time prompt to handle a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
