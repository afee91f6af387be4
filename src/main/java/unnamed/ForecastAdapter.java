/*
 * Binds a list of weather entries to recycler rows, one row per day or one row per hour, chosen by
 * the mode byte fixed at construction. The constructor reads a font scale percentage from shared
 * preferences once. onCreateViewHolder inflates the daily or hourly layout. onBindViewHolder fills
 * in the date or time text, a weather icon and the temperature views, multiplying text sizes and
 * the icon size by that scale. Daily rows show max and min temperatures separately through
 * bindTemperature, while hourly rows show the midpoint of max and min.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanix.weatherstation.MainActivity;
import com.zenlanix.weatherstation.R;
import com.zenlanix.weatherstation.temperature.TemperatureViewDaily;

import java.util.ArrayList;
import java.util.Objects;

public final class ForecastAdapter extends ItemAdapterBase {
    /**
     * Create and bind treat 0 as daily rows and any other value as hourly rows, so both methods
     * must read the same value.
     */
    public final byte mode;
    public final MainActivity activity;
    /**
     * Held by reference, not copied. Each element is cast to WeatherDataHolder when its row is
     * bound.
     */
    public final ArrayList items;
    public final DimenHelper resources;
    /**
     * The preference percentage divided by 100, so 100 gives 1.0 and 150 gives 1.5. It is read
     * once, so a later change to the preference does not reach an existing adapter.
     */
    public final float fontScale;

    public ForecastAdapter(MainActivity mainActivity, ArrayList arrayList,  byte b) {
        super();
        this.mode = b;
        // The font scale preference is stored as a percentage string.
        int i = 100;
        // Both branches do the same work. Case 1 only returns early instead of falling to the end.
        switch (b) {
            case 1:
                this.activity = mainActivity;
                this.items = arrayList;
                Resources res = mainActivity.getResources();
                Objects.requireNonNull(res);
                this.resources = new DimenHelper(res);
                SharedPreferences preferences = mainActivity.getSharedPreferences(PrefsNameProvider.getName(mainActivity), 0);
                preferences.getClass();
                String stringValue = preferences.getString("forecast_font_scale_key", null);
                if (stringValue == null) {
                    // When the key is absent, 100 is written back as the stored default and the
                    // scale stays 1.0.
                    ProtoUtil.putValue(100, preferences.edit(), "forecast_font_scale_key");
                } else {
                    try {
                        // Text that is not an integer, such as 1.5, throws here and leaves i at
                        // 100, so the scale falls back to 1.0.
                        i = Integer.parseInt(stringValue);
                    } catch (NumberFormatException ignored) {
                    }
                }
                this.fontScale = ((float) i) / 100.0f;
                return;
            default:
                this.activity = mainActivity;
                this.items = arrayList;
                Resources res2 = mainActivity.getResources();
                Objects.requireNonNull(res2);
                this.resources = new DimenHelper(res2);
                SharedPreferences preferences2 = mainActivity.getSharedPreferences(PrefsNameProvider.getName(mainActivity), 0);
                preferences2.getClass();
                String stringValue2 = preferences2.getString("forecast_font_scale_key", null);
                if (stringValue2 == null) {
                    ProtoUtil.putValue(100, preferences2.edit(), "forecast_font_scale_key");
                } else {
                    try {
                        i = Integer.parseInt(stringValue2);
                    } catch (NumberFormatException ignored2) {
                    }
                }
                this.fontScale = ((float) i) / 100.0f;
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes report every entry in the list, so an empty list shows no rows.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * The holder is cast to the class onCreateViewHolder made for the same mode. If the two
     * switches ever disagree on the mode, this cast throws ClassCastException.
     */
    @Override
    public final void onBindViewHolder(Icon icon, int index) {
        byte b = this.mode;
        float floatValue = this.fontScale;
        DimenHelper dimenHelper = this.resources;
        ArrayList arrayList = this.items;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0:
                DailyViewHolder viewHolder = (DailyViewHolder) icon;
                WeatherDataHolder weatherDataHolder = (WeatherDataHolder) arrayList.get(index);
                viewHolder.data = weatherDataHolder;
                TextView textView = viewHolder.dateView;
                String formattedDate = DateUtils.formatDateTime(mainActivity.getDateTimeHelper().context, weatherDataHolder.date.getTime(), 32770);
                formattedDate.getClass();
                textView.setText(formattedDate);
                // Text size is the 12sdp dimension times the scale. For example, a dimension of 20
                // at scale 1.5 becomes 30.
                textView.setTextSize(dimenHelper.getDimension(R.dimen._12sdp) * floatValue);
                LayerDrawable fromWeatherData = WeatherIcons.fromWeatherData(mainActivity, weatherDataHolder);
                ImageView imageView = viewHolder.iconView;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The icon stays square: both sides are the 30sdp pixel size times the scale,
                // rounded. For example, 60 pixels at scale 1.25 gives 75.
                layoutParams.width = NumberUtils.roundToInt(((float) dimenHelper.resources.getDimensionPixelSize(R.dimen._30sdp)) * floatValue);
                layoutParams.height = NumberUtils.roundToInt(((float) dimenHelper.resources.getDimensionPixelSize(R.dimen._30sdp)) * floatValue);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageDrawable(fromWeatherData);
                double doubleValue = weatherDataHolder.getMaxTemperature();
                double doubleValue2 = weatherDataHolder.getMinTemperature();
                Forecast forecast = weatherDataHolder.forecast;
                // The max temperature is paired with the apparent max and the min with the
                // apparent min. Either apparent value may be null.
                bindTemperature(viewHolder.maxTemperatureView, doubleValue, forecast.apparentMax, weatherDataHolder.temperatureMode);
                bindTemperature(viewHolder.minTemperatureView, doubleValue2, forecast.apparentMin, weatherDataHolder.temperatureMode);
                viewHolder.detailView.setTextSize(dimenHelper.getDimension(R.dimen._12sdp) * floatValue);
                return;
            default:
                HourlyViewHolder viewHolder2 = (HourlyViewHolder) icon;
                DateTimeHelper dateTimeHelper = mainActivity.getDateTimeHelper();
                WeatherDataHolder weatherDataHolder2 = (WeatherDataHolder) arrayList.get(index);
                viewHolder2.data = weatherDataHolder2;
                TextView textView2 = viewHolder2.timeView;
                textView2.setText(dateTimeHelper.formatTime(weatherDataHolder2.date));
                textView2.setTextSize(dimenHelper.getDimension(R.dimen._12sdp) * floatValue);
                LayerDrawable fromWeatherData2 = WeatherIcons.fromWeatherData(mainActivity, weatherDataHolder2);
                ImageView imageView2 = viewHolder2.iconView;
                ViewGroup.LayoutParams layoutParams2 = imageView2.getLayoutParams();
                layoutParams2.width = NumberUtils.roundToInt(((float) dimenHelper.resources.getDimensionPixelSize(R.dimen._30sdp)) * floatValue);
                layoutParams2.height = NumberUtils.roundToInt(((float) dimenHelper.resources.getDimensionPixelSize(R.dimen._30sdp)) * floatValue);
                imageView2.setLayoutParams(layoutParams2);
                imageView2.setImageDrawable(fromWeatherData2);
                double doubleValue3 = weatherDataHolder2.getMaxTemperature();
                // An hourly row shows one value, the mean of max and min. For example, 10 and 16
                // give 13.
                double realTemp = (doubleValue3 + weatherDataHolder2.getMinTemperature()) / 2.0;
                Forecast forecast2 = weatherDataHolder2.forecast;
                Double apparentTemp = forecast2.apparentMax;
                Double apparentTempMin = forecast2.apparentMin;
                // The apparent average exists only when both apparent bounds are present.
                // Otherwise it is null and the apparent setter below is skipped, so the view keeps
                // whatever apparent value it already held.
                Double average = (apparentTemp != null && apparentTempMin != null) ? (apparentTempMin + apparentTemp) / 2.0 : null;
                BaseTemperatureView temperature = viewHolder2.temperatureView;
                TemperatureMode mode = weatherDataHolder2.temperatureMode;
                temperature.setUnitHelper(mainActivity.getUnitHelper());
                temperature.setViewMode(mode);
                temperature.setRealTemperature((float) realTemp);
                // The view takes the scale as a whole percentage, so 1.25 becomes 125.
                temperature.setFontScale(NumberUtils.roundToInt(floatValue * 100.0f));
                if (average != null) {
                    temperature.setApparentTemperature((float) average.doubleValue());
                }
                temperature.setHideEqual(mainActivity.hideEqualTemp);
        }
    }

    /**
     * The int argument is not read; only the mode decides the layout. Inflating with attachToRoot
     * false lets the recycler attach the view itself.
     */
    @Override
    public final Icon onCreateViewHolder(ViewGroup viewGroup, int index) {
        byte b = this.mode;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0:
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                int i = R.layout.weather_daily_list;
                View inflate = from.inflate(i, viewGroup, false);
                Objects.requireNonNull(inflate);
                return new DailyViewHolder(mainActivity, inflate);
            default:
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                int i2 = R.layout.weather_hourly_list;
                View inflate2 = from2.inflate(i2, viewGroup, false);
                Objects.requireNonNull(inflate2);
                return new HourlyViewHolder(mainActivity, inflate2);
        }
    }

    /**
     * Sets up one daily temperature view. Ordinals 2 and 3 are narrowed to RealTemperatureOnly and
     * ApparentTemperatureOnly, and every other mode passes through unchanged.
     */
    public void bindTemperature(TemperatureViewDaily temperatureView, double realTemp, Double apparentTemp, TemperatureMode mode) {
        MainActivity mainActivity = this.activity;
        temperatureView.setUnitHelper(mainActivity.getUnitHelper());
        switch (mode.ordinal()) {
            case 2:
                mode = TemperatureMode.RealTemperatureOnly;
                break;
            case 3:
                mode = TemperatureMode.ApparentTemperatureOnly;
                break;
            default:
        }
        temperatureView.setViewMode(mode);
        temperatureView.setRealTemperature((float) realTemp);
        temperatureView.setFontScale(NumberUtils.roundToInt(this.fontScale * 100.0f));
        // When the apparent value is null, only the real temperature is set.
        if (apparentTemp != null) {
            temperatureView.setApparentTemperature((float) apparentTemp.doubleValue());
        }
        temperatureView.setHideEqual(mainActivity.hideEqualTemp);
    }
}
