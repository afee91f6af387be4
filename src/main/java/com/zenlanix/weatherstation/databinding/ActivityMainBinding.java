/*
 * Binds the activity_main view tree to typed fields so callers reach its views without repeated id
 * lookups. inflate builds the tree from the layout resource, attaches it to a parent if asked, and
 * hands the root to bind. bind looks up each child by resource id and passes the results to the
 * private constructor, which stores them in final fields. Four views (barrier2, barrier3,
 * relativeLayout4, splitPaneLayout) may be null; a missing required view makes bind throw a
 * NullPointerException naming its id. Because the fields are final, re-inflating the layout needs
 * a new binding.
 */
package com.zenlanix.weatherstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.zenlanix.weatherstation.R;
import com.zenlanix.weatherstation.clock.ClockView;
import com.zenlanix.weatherstation.map.RadarView;
import com.zenlanix.weatherstation.splitpane.SplitPaneLayout;
import com.zenlanix.weatherstation.temperature.TemperatureViewMain;

/**
 * Holds one final reference per bound view plus the root, all fixed at construction. Callers read
 * views through the public fields and the root through getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed ConstraintLayout because bind casts the root
   * to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated tree has no R.id.barrier2 below the root, so any use needs a null check
   * first.
   */
  @Nullable
  public final Barrier barrier2;

  @Nullable
  public final Barrier barrier3;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final TextView batteryPercent;

  @NonNull
  public final RelativeLayout bottomBarLayout;

  @NonNull
  public final TextView cityCountry;

  @NonNull
  public final RelativeLayout dailyForecastsLayout;

  @NonNull
  public final ImageView editWeatherItemsButton;

  @NonNull
  public final ImageView gpsButton;

  /**
   * A CombinedChart found by R.id.graph; bind fails if it is absent, so code can use it without a
   * null check.
   */
  @NonNull
  public final CombinedChart graph;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final RelativeLayout hourlyForecastsLayout;

  @NonNull
  public final TextView lastUpdate;

  @NonNull
  public final ProgressBar pleaseWait;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final RadarView radarView;

  /**
   * Typed ConstraintLayout despite its name, and null when R.id.relativeLayout4 is absent, so
   * callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout relativeLayout4;

  @NonNull
  public final ImageView settingsButton;

  /**
   * Null when R.id.split_pane_layout is absent; code touching it must check for null first.
   */
  @Nullable
  public final SplitPaneLayout splitPaneLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ImageView switchHistoryRadarButton;

  @NonNull
  public final TemperatureViewMain temperatureResult;

  /**
   * Typed ClockView even though its id is R.id.textClock; a view with that id but another type
   * would fail the cast in bind.
   */
  @NonNull
  public final ClockView textClock;

  @NonNull
  public final ImageView upgradeButton;

  @NonNull
  public final RecyclerView weatherDailyList;

  @NonNull
  public final TextView weatherDetail;

  @NonNull
  public final RecyclerView weatherHourlyList;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final NestedScrollView weatherItems;

  @NonNull
  public final ImageView zoomInRadarButton;

  @NonNull
  public final ImageView zoomOutRadarButton;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @Nullable Barrier barrier2,
      @Nullable Barrier barrier3, @NonNull ImageView battery, @NonNull TextView batteryPercent,
      @NonNull RelativeLayout bottomBarLayout, @NonNull TextView cityCountry,
      @NonNull RelativeLayout dailyForecastsLayout, @NonNull ImageView editWeatherItemsButton,
      @NonNull ImageView gpsButton, @NonNull CombinedChart graph,
      @NonNull ConstraintLayout historyLayout, @NonNull RelativeLayout hourlyForecastsLayout,
      @NonNull TextView lastUpdate, @NonNull ProgressBar pleaseWait, @NonNull TextView poweredBy,
      @NonNull RadarView radarView, @Nullable ConstraintLayout relativeLayout4,
      @NonNull ImageView settingsButton, @Nullable SplitPaneLayout splitPaneLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ImageView switchHistoryRadarButton,
      @NonNull TemperatureViewMain temperatureResult, @NonNull ClockView textClock,
      @NonNull ImageView upgradeButton, @NonNull RecyclerView weatherDailyList,
      @NonNull TextView weatherDetail, @NonNull RecyclerView weatherHourlyList,
      @NonNull ImageView weatherIcon, @NonNull NestedScrollView weatherItems,
      @NonNull ImageView zoomInRadarButton, @NonNull ImageView zoomOutRadarButton) {
    // Plain assignments with no checks; the non-null promise on each field rests entirely on bind.
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.battery = battery;
    this.batteryPercent = batteryPercent;
    this.bottomBarLayout = bottomBarLayout;
    this.cityCountry = cityCountry;
    this.dailyForecastsLayout = dailyForecastsLayout;
    this.editWeatherItemsButton = editWeatherItemsButton;
    this.gpsButton = gpsButton;
    this.graph = graph;
    this.historyLayout = historyLayout;
    this.hourlyForecastsLayout = hourlyForecastsLayout;
    this.lastUpdate = lastUpdate;
    this.pleaseWait = pleaseWait;
    this.poweredBy = poweredBy;
    this.radarView = radarView;
    this.relativeLayout4 = relativeLayout4;
    this.settingsButton = settingsButton;
    this.splitPaneLayout = splitPaneLayout;
    this.swipeContainer = swipeContainer;
    this.switchHistoryRadarButton = switchHistoryRadarButton;
    this.temperatureResult = temperatureResult;
    this.textClock = textClock;
    this.upgradeButton = upgradeButton;
    this.weatherDailyList = weatherDailyList;
    this.weatherDetail = weatherDetail;
    this.weatherHourlyList = weatherHourlyList;
    this.weatherIcon = weatherIcon;
    this.weatherItems = weatherItems;
    this.zoomInRadarButton = zoomInRadarButton;
    this.zoomOutRadarButton = zoomOutRadarButton;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's layout_ attributes are not turned into
    // LayoutParams, since LayoutInflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching: the parent then only supplies LayoutParams for
    // the root, and inflate returns the root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    // bind runs on the root either way, so attaching does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the resource id of the latest required lookup so the code after the block can name the
    // view that was missing.
    int id;
    // Any missing required view breaks out of this labeled block to the throw below; the only way
    // to return normally is the constructor call at its end.
    missingId: {
      // Optional views, present only in some layout variants
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, R.id.barrier2);

      // Fetched without assigning id, so its absence never reaches the throw.
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, R.id.barrier3);

      // findChildViewById searches only the views below rootView, not rootView itself.
      id = R.id.battery;
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order and stop at the first miss: if battery and gps_button were both
      // absent, the message would name only battery.
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_percent;
      TextView batteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercent == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      RelativeLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.city_country;
      TextView cityCountry = ViewBindings.findChildViewById(rootView, id);
      if (cityCountry == null) {
        break missingId;
      }

      id = R.id.daily_forecasts_layout;
      RelativeLayout dailyForecastsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastsLayout == null) {
        break missingId;
      }

      id = R.id.edit_weather_items_button;
      ImageView editWeatherItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (editWeatherItemsButton == null) {
        break missingId;
      }

      id = R.id.gps_button;
      ImageView gpsButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsButton == null) {
        break missingId;
      }

      id = R.id.graph;
      CombinedChart graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.history_layout;
      ConstraintLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.hourly_forecasts_layout;
      RelativeLayout hourlyForecastsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastsLayout == null) {
        break missingId;
      }

      id = R.id.last_update;
      TextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.please_wait;
      ProgressBar pleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWait == null) {
        break missingId;
      }

      id = R.id.powered_by;
      TextView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.radar_view;
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      // Optional like the barriers; id is left at R.id.radar_view, which does no harm because the
      // next required lookup overwrites it before any break.
      ConstraintLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout4);

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Optional, so a null result is stored rather than raising an error.
      SplitPaneLayout splitPaneLayout = ViewBindings.findChildViewById(rootView, R.id.split_pane_layout);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.switch_history_radar_button;
      ImageView switchHistoryRadarButton = ViewBindings.findChildViewById(rootView, id);
      if (switchHistoryRadarButton == null) {
        break missingId;
      }

      id = R.id.temperature_result;
      TemperatureViewMain temperatureResult = ViewBindings.findChildViewById(rootView, id);
      if (temperatureResult == null) {
        break missingId;
      }

      id = R.id.textClock;
      ClockView textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.upgrade_button;
      ImageView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.weather_daily_list;
      RecyclerView weatherDailyList = ViewBindings.findChildViewById(rootView, id);
      if (weatherDailyList == null) {
        break missingId;
      }

      id = R.id.weather_detail;
      TextView weatherDetail = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetail == null) {
        break missingId;
      }

      id = R.id.weather_hourly_list;
      RecyclerView weatherHourlyList = ViewBindings.findChildViewById(rootView, id);
      if (weatherHourlyList == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_items;
      NestedScrollView weatherItems = ViewBindings.findChildViewById(rootView, id);
      if (weatherItems == null) {
        break missingId;
      }

      id = R.id.zoom_in_radar_button;
      ImageView zoomInRadarButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInRadarButton == null) {
        break missingId;
      }

      id = R.id.zoom_out_radar_button;
      ImageView zoomOutRadarButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutRadarButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // binding is built.
      return new ActivityMainBinding((ConstraintLayout) rootView, barrier2, barrier3, battery,
          batteryPercent, bottomBarLayout, cityCountry, dailyForecastsLayout, editWeatherItemsButton,
          gpsButton, graph, historyLayout, hourlyForecastsLayout, lastUpdate, pleaseWait, poweredBy,
          radarView, relativeLayout4, settingsButton, splitPaneLayout, swipeContainer,
          switchHistoryRadarButton, temperatureResult, textClock, upgradeButton, weatherDailyList,
          weatherDetail, weatherHourlyList, weatherIcon, weatherItems, zoomInRadarButton,
          zoomOutRadarButton);
    }
    // Reached only by a break, when id holds the resource id that failed. getResourceName returns
    // the full "package:type/entry" form, such as "com.zenlanix.weatherstation:id/battery".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a binding with a null required field; this exception covers every such
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
