/*
 * Defines the string constants that name entries in the app's default SharedPreferences, so every
 * reader and writer of a setting uses one spelling. Most are keys prefixed PREF_; the UNIT_ groups
 * sit after their related keys, and THEME_RES_ID_KEY and POSITION_KEY stand outside the prefix.
 * FullScreenActivity and DailyForecastRecyclerViewAdapter, for example, look up full_screen_key
 * and forecast_font_scale_key through these names. What gets stored is the string literal, not the
 * Kotlin name: renaming a constant is harmless, but changing a literal leaves any value already
 * saved under the old string unread.
 */
package com.zenlanix.weatherstation

const val PREF_PRESSURE_CORRECTION = "pressure_correction_key"

const val PREF_DIRECTION_WIND = "direction_wind_key"
/**
 * Literals in the UNIT_ groups drop the _key suffix that most PREF_ literals carry. All literals
 * in this file are distinct, and two constants with the same literal would read and write one
 * shared entry.
 */
const val UNIT_WIND_KMH = "unit_wind_kmh"
const val UNIT_WIND_MPH = "unit_wind_mph"
const val UNIT_WIND_MS = "unit_wind_ms"
const val UNIT_WIND_BFT = "unit_wind_bft"
const val UNIT_WIND_KT = "unit_wind_kt"

const val PREF_UNITS_DISTANCE = "units_distance_key"
const val UNIT_DISTANCE_KM = "unit_distance_km"
const val UNIT_DISTANCE_MILES = "unit_distance_miles"

const val PREF_UNITS_TEMP = "units_temp_key"
const val UNIT_TEMP_C = "unit_temp_c"
const val UNIT_TEMP_F = "unit_temp_f"

const val PREF_UNITS_PRESSURE = "units_pressure_key"
const val UNIT_PRESSURE_HPA = "unit_pressure_hpa"
const val UNIT_PRESSURE_IN = "unit_pressure_in"
const val UNIT_PRESSURE_MM = "unit_pressure_mm"

const val PREF_UNITS_PRECIP = "units_precip_key"
const val UNIT_PRECIP_MM = "unit_precip_mm"
const val UNIT_PRECIP_INCH = "unit_precip_inch"

const val PREF_TEMPERATURE_MODE = "temperature_mode_key"

const val PREF_SHOW_WIND_GUSTS = "show_gusts_key"
const val PREF_SHOW_TEMP_DECIMALS = "show_temp_decimals_key"
const val PREF_SHOW_TEMP_FORECAST_DECIMALS = "show_temp_forecast_decimals_key"
const val PREF_THEME = "theme_key"

const val PREF_WEATHER_FLOW = "weather_flow_key"

const val PREF_CURRENT_HOUR_FORECAST = "current_hour_forecast_key"

const val PREF_CURRENT_DAY_FORECAST = "current_day_forecast_key"
const val PREF_FUTURE_VALUES_NUMBER = "future_values_number_key"

const val PREF_FORECAST_INTERVAL = "forecast_interval_key"
const val THEME_RES_ID_KEY = "themeResId"

const val PREF_DATA_PROVIDER = "weather_data_provider_key"

const val PREF_HIDE_EQUAL_TEMP = "hide_equal_temp_key"
const val PREF_SHOW_INSIDE_TEMP = "show_inside_temp_key"

const val PREF_NIGHT_BEGINNING = "night_beginning_key"
const val PREF_NIGHT_END = "night_end_key"

const val PREF_SPLITTER_POSITION = "pref_splitter_position"
const val PREF_DISPLAY_BRIGHTNESS = "display_brightness_key"
/**
 * These two counter keys use camelCase literals rather than the snake_case _key form. Preference
 * lookups match the exact, case-sensitive string, so code that reads them must use these constants
 * and not a rebuilt name.
 */
const val PREF_COUNTER = "requestCounter"
const val PREF_COUNTER_RESET_TIMESTAMP = "requestCounterResetTimestamp"

const val PREF_CLOCK_FONT_SCALE = "clock_font_scale_key"

const val PREF_SMALL_SECONDS = "small_seconds_key"
const val PREF_TEMP_FONT_SCALE = "temp_font_scale_key"
const val PREF_SHOW_SECONDS = "show_seconds_key"
const val PREF_BOLD_CLOCK = "bold_clock_key"
const val PREF_ALARM_SETTINGS = "clock_settings_on_tap_key"

const val PREF_SHOW_BATTERY_PERCENTS = "show_battery_percent_key"

const val PREF_REFRESH_FREQ = "refresh_frequency_key"

const val PREF_RELATIVE_GRAPH_TIMES = "relative_graph_times_key"

const val PREF_LISTENER_TRIGGER = "pref_listener_trigger"

const val PREF_SAFE_TIME_PICKER = "safe_time_picker_key"

const val PREF_SUPPORT = "support_key"

const val PREF_SUN_EVENTS = "sun_events_key"
/**
 * FullScreenActivity writes true under this key when it is absent, so a fresh install starts in
 * full screen.
 */
const val PREF_FULL_SCREEN = "full_screen_key"
const val PREF_UPGRADE = "upgrade_key"
const val PREF_WHATS_NEW = "whats_new_key"

const val PREF_LAYOUT_SHOW_HOURLY_FORECASTS = "layout_show_hourly_forecasts_key"
const val PREF_LAYOUT_SHOW_DAILY_FORECASTS = "layout_show_daily_forecasts_key"
const val PREF_LAYOUT_SHOW_HISTORY = "layout_show_history_key"
const val PREF_LAYOUT_SHOW_RADAR = "layout_show_radar_key"
const val PREF_WUNDERGROUND = "wunderground_key"

const val PREF_NETATMO = "netatmo_key"


const val PREF_CITY_COUNTRY = "city_country"
const val PREF_CITY_LAT = "city_lat"
const val PREF_CITY_LON = "city_lon"
const val PREF_CITY_NAME = "city_name"
const val PREF_CITY_ID = "city_id"
const val PREF_CITY_SET_MANUALLY = "city_set_manually"
const val PREF_STR_CITY_ID = "str_city_id"

const val PREF_RADAR_SIZE_KEY = "radar_size_key"
const val PREF_RADAR_ZOOM_KEY = "radar_zoom_key"

/**
 * The literal contains a 2 that the constant name lacks. Lookups go by the literal, so a value
 * saved under no_updates_at_night_key is not read through this constant.
 */
const val PREF_NO_UPDATES_AT_NIGHT = "no_updates_at_night2_key"
const val PREF_OFF_SCREEN_AT_NIGHT = "off_screen_at_night_key"
const val PREF_DIM_SCREEN_AT_NIGHT = "dim_screen_at_night_key"

const val PREF_SCREEN_ALWAYS_ON = "screen_always_on_key"
const val PREF_SCALE_LAYOUT = "scale_layout_key"
const val PREF_RESET_HISTORY = "reset_history_key"

/**
 * Each remote source below has its own enabled flag and station id, and two of them also have an
 * api key entry. The netatmo group instead pairs an id with a name for the station and for each
 * module kind.
 */
const val PREF_WU_ENABLED = "pref_wu_enabled"
const val PREF_WU_STATION_ID = "pref_wu_station_id"
const val PREF_WU_APIKEY = "pref_wu_apikey"

const val PREF_WFL_ENABLED = "pref_wfl_enabled"
const val PREF_WFL_STATION_ID = "pref_wfl_station_id"
const val PREF_WFL_APIKEY = "pref_wfl_apikey"

const val PREF_NETATMO_ENABLED = "pref_netatmo_enabled"


const val PREF_NETATMO_WIND_ID = "pref_netatmo_wind_id"
const val PREF_NETATMO_WIND_NAME = "pref_netatmo_wind_name"
const val PREF_NETATMO_RAIN_ID = "pref_netatmo_rain_id"
const val PREF_NETATMO_RAIN_NAME = "pref_netatmo_rain_name"
const val PREF_NETATMO_INDOOR_ID = "pref_netatmo_indoor_id"
const val PREF_NETATMO_INDOOR_NAME = "pref_netatmo_indoor_name"
const val PREF_NETATMO_OUTDOOR_ID = "pref_netatmo_outdoor_id"
const val PREF_NETATMO_OUTDOOR_NAME = "pref_netatmo_outdoor_name"
const val PREF_NETATMO_STATION_ID = "pref_netatmo_station_id"
const val PREF_NETATMO_STATION_NAME = "pref_netatmo_station_name"

const val PREF_HISTORY_TYPE_LINE = "history_type_line_key"
const val PREF_HISTORY_TYPE_BARS = "history_type_bars_key"
const val PREF_HISTORY_VALUES_NUMBER = "history_values_number_key"

const val PREF_HISTORY_LINE_TYPE = "history_line_type_key"
const val PREF_HISTORY_INTERVAL = "history_interval_key"
const val PREF_HISTORY_DISTANCE = "history_distance_key"

const val PREF_LAYOUT_SHOW_SWITCH_BUTTON = "layout_show_switch_button_key"

/**
 * DailyForecastRecyclerViewAdapter reads this key as an integer stored in string form, passing 100
 * as the default, and divides it by 100. A stored "150" therefore scales daily forecast text and
 * icons to 1.5 times their base size.
 */
const val PREF_FORECAST_FONT_SCALE = "forecast_font_scale_key"

const val PREF_WEATHER_ITEM_FONT_SCALE = "weather_item_font_scale_key"

const val POSITION_KEY = "position"

const val PREF_WIDGET_SHOW_REFRESH_TIME = "widget_show_refresh_time"
const val PREF_WIDGET_TRANSPARENCY = "widget_transparency"
