/*
 * A single click listener whose kind picks the action. Kind 0 delivers a null result to an
 * autocomplete activity, and kind 1 sends an empty fragment result. Kinds 2 and 3 build a details
 * popup for a daily or hourly forecast item, and any other kind swaps the history and radar layout
 * preferences. Both popup cases read the forecast, inflate a layout into a DetailsView, bind the
 * temperatures and detail fields, and then show the popup anchored at the clicked widget.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import com.zenlanix.weatherstation.MainActivity;
import com.zenlanix.weatherstation.R;
import com.zenlanix.weatherstation.location.AutocompleteActivity;
import com.zenlanix.weatherstation.location.AutocompleteFragment;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
	public final byte kind;
	public final Object target;

	public SettingsClickListener(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * The view argument is ignored; this constructor always builds a kind 1 listener.
	 */
	public SettingsClickListener(AutocompleteFragment fragment, View view) {
		this.kind = 1;
		this.target = fragment;
	}

	@Override
	public final void onClick(View widget) {
		switch(this.kind) {
			case 0:
				AutocompleteActivity activity = (AutocompleteActivity) this.target;
				int stateFlags = AutocompleteActivity.stateFlags;
				activity.deliverResult(null);
				return;
			case 1:
				AutocompleteFragment fragment = (AutocompleteFragment) this.target;
				AutocompleteFragmentCompanion companion = AutocompleteFragment.companion;
				Assertions.sendFragmentResult(fragment, new Bundle(0));
				return;
			case 2: {
				DailyForecastItem item = (DailyForecastItem) this.target;
				WeatherDataHolder forecast = item.forecast;
				// The getClass calls throw NullPointerException early if the forecast or the
				// activity is missing.
				forecast.getClass();
				MainActivity mainActivity = item.activity;
				mainActivity.getClass();
				Date forecastDate = forecast.date;
				ForecastDetails dailyForecast = forecast.details;
				String summary = dailyForecast.summary;
				double minTemp = forecast.getMinTemperature();
				double maxTemp = forecast.getMaxTemperature();

				DetailsView detailsView1 = new DetailsView(Objects.requireNonNull(widget.getContext()));

				Integer humidity = dailyForecast.humidity;
				Double precipitation = dailyForecast.precipitation;
				Double pressure = dailyForecast.pressure;
				Double dewPoint = dailyForecast.dewPoint;
				Double gust = dailyForecast.gust;
				Double feelsLikeMin = dailyForecast.feelsLikeMin;
				Double feelsLikeMax = dailyForecast.feelsLikeMax;
				Double cloudCover = dailyForecast.cloudCover;
				Double uvi = dailyForecast.uvi;
				Double visibility = dailyForecast.visibility;
				Double windDeg = dailyForecast.windDeg;
				Double snow = dailyForecast.snow;
				Double rain = dailyForecast.rain;
				String label = dailyForecast.label;
				Double weatherCode = dailyForecast.weatherCode;
				Double conditionCode = dailyForecast.conditionCode;
				Double moonPhase = dailyForecast.moonPhase;
				Double conditionAlt = dailyForecast.conditionAlt;

				View.inflate(detailsView1.getContext(), R.layout.details_daily, detailsView1);
				WeatherUnits units = mainActivity.getUnitHelper();
				TemperatureViewMode mode = mainActivity.getTemperatureViewMode();
				boolean dedupe = mainActivity.hideEqualTemp;

				View minView = detailsView1.findViewById(R.id.details_min_temperature);
				minView.getClass();
				View maxView = detailsView1.findViewById(R.id.details_max_temperature);
				maxView.getClass();

				// Minimum and maximum each bind with their own feels-like value, using the
				// activity's view mode and its equal-temperature setting.
				DetailsViewBase.bindTemperature((BaseTemperatureView) minView, units, minTemp, feelsLikeMin, mode, dedupe);
				DetailsViewBase.bindTemperature((BaseTemperatureView) maxView, units, maxTemp, feelsLikeMax, mode, dedupe);

				DateTimeHelper dateTimeHelper = mainActivity.getDateTimeHelper();

				// The date shows the weekday with an abbreviated month and day, and no time.
				String date = DateUtils.formatDateTime(dateTimeHelper.context, forecastDate.getTime(),
						DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);

				detailsView1.bind(mainActivity, date, summary, humidity, pressure, dewPoint, gust, cloudCover, uvi, visibility, windDeg, snow, rain, label, weatherCode,
						conditionCode, moonPhase, conditionAlt, precipitation);

				ClickableWeatherDisplay.showPopup(24, widget, detailsView1);
				return;
			}
			case 3: {
				HourlyForecastItem item = (HourlyForecastItem) this.target;
				WeatherDataHolder data = item.forecast;
				data.getClass();
				MainActivity mainActivity = item.activity;
				mainActivity.getClass();

				Date forecastDate = data.date;
				ForecastDetails hourly = data.details;
				String summary = hourly.summary;
				double tempMin = data.getMinTemperature();
				double tempMax = data.getMaxTemperature();
				// The hourly popup shows a single temperature, the midpoint of the range: a
				// minimum of 10 and a maximum of 14 give 12.
				double midTemp = (tempMin + tempMax) / 2.0;

				Integer humidity = hourly.humidity;
				Double precipitation = hourly.precipitation;
				Double pressure = hourly.pressure;
				Double dewPoint = hourly.dewPoint;
				Double gust = hourly.gust;
				Double feelsLikeMin = hourly.feelsLikeMin;
				Double feelsLikeMax = hourly.feelsLikeMax;
				// Feels-like is averaged only when both ends exist; otherwise it is null.
				Double averageFeelsLike = (feelsLikeMin != null && feelsLikeMax != null)
						? (feelsLikeMin + feelsLikeMax) / 2.0
						: null;
				Double cloudCover = hourly.cloudCover;
				Double visibility = hourly.visibility;
				Double windDeg = hourly.windDeg;
				Double snow = hourly.snow;
				Double rain = hourly.rain;
				String label = hourly.label;
				Double weatherCode = hourly.weatherCode;
				Double conditionCode = hourly.conditionCode;
				Double moonPhase = hourly.moonPhase;
				Double conditionAlt = hourly.conditionAlt;

				DetailsView detailsView = new DetailsView(Objects.requireNonNull(widget.getContext()));

				View.inflate(detailsView.getContext(), R.layout.details_hourly, detailsView);
				WeatherUnits units = mainActivity.getUnitHelper();
				View tempView = detailsView.findViewById(R.id.details_temperature);
				tempView.getClass();

				// Unlike the daily case, the view mode here comes from the forecast data rather
				// than from the activity.
				DetailsViewBase.bindTemperature((BaseTemperatureView) tempView, units, midTemp, averageFeelsLike,
						data.temperatureViewMode, mainActivity.hideEqualTemp);

				DateTimeHelper dateTimeHelper = mainActivity.getDateTimeHelper();
				Date today = new Date();

				// The date is only added when the forecast is not for today.
				String timeLabel = DateTimeHelper.isSameDay(forecastDate, today)
						? null
						: DateUtils.formatDateTime(dateTimeHelper.context, forecastDate.getTime(),
						DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);

				String dateLabel = dateTimeHelper.formatTime(forecastDate);
				// Today's forecasts show only the time, while other days append the date as time,
				// comma, date.
				String displayDate = timeLabel != null
						? ParcelHelper.concat(dateLabel, ", ", timeLabel)
						: dateLabel;

				// Null is passed in the UV index position, where the daily case passes uvi.
				detailsView.bind(mainActivity, displayDate, summary, humidity, pressure, dewPoint,
						gust, cloudCover, null, visibility, windDeg, snow, rain, label, weatherCode,
						conditionCode, moonPhase, conditionAlt, precipitation);

				ClickableWeatherDisplay.showPopup(24, widget, detailsView);
				return;
			}
			default:
				SharedPreferences prefs = (SharedPreferences) this.target;
				List entries = MainActivity.sharedEntries;
				// A missing history key counts as shown, so the first click switches to radar.
				if(prefs.getBoolean("layout_show_history_key", true)) {
					// Both keys are written together as opposites, so after any click exactly one
					// of history and radar is on.
					SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("layout_show_history_key", false);
					edit.putBoolean("layout_show_radar_key", true);
					edit.apply();
					return;
				}

				SharedPreferences.Editor edit2 = prefs.edit();
				edit2.putBoolean("layout_show_history_key", true);
				edit2.putBoolean("layout_show_radar_key", false);
				edit2.apply();
				return;
		}

	}
}
