/*
 * Feeds the layout editor's list of weather items. Each row shows an item's icon and label, two
 * check boxes bound to the item's primary and secondary flags, and a handle with a touch listener.
 * The constructor decides once which item types count as available, from the pro entitlement, the
 * enabled station preferences and the selected data provider, and keeps them in enabledItems.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it from the WeatherItemState at
 * that position in items, drawing types outside enabledItems at half opacity.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenlanix.weatherstation.R;
import com.zenlanix.weatherstation.weatheritems.LayoutEditorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class WeatherItemsEditorAdapter extends ItemAdapterBase {
    /**
     * Rows in display order, each a WeatherItemState; onBindViewHolder casts entries to that type
     * and getItemCount uses the list's size.
     */
    public List items;
    /**
     * Item types whose rows are drawn at full opacity; it may hold duplicates, because it is only
     * queried with contains.
     */
    public final List enabledItems;
    public final LayoutEditorActivity layoutEditor;
    public final LayoutEditorActivity activity;

    public WeatherItemsEditorAdapter(LayoutEditorActivity activity, List items, LayoutEditorActivity layoutEditor) {
        this.activity = activity;
        this.items = items;
        this.layoutEditor = layoutEditor;
        // Without pro, this fixed list of seven types is the whole available set.
        List<WeatherItemType> defaultItems = ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.CLOUDINESS, WeatherItemType.PRECIP_1H, WeatherItemType.HUMIDITY_OUT, WeatherItemType.WIND, WeatherItemType.PRESSURE, WeatherItemType.SUNRISE, WeatherItemType.SUNSET});
        // Starting set for pro users, before the station and provider types are added.
        List<WeatherItemType> trialItems = ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.HUMIDITY_OUT, WeatherItemType.WIND, WeatherItemType.MIN_TEMPERATURE, WeatherItemType.MAX_TEMPERATURE, WeatherItemType.SUNRISE, WeatherItemType.SUNSET, WeatherItemType.DEW_POINT});

        // Preferences come from the file named by PrefsNameProvider, opened in mode 0, which is
        // private to the app.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PrefsNameProvider.getPrefsName(activity), 0);

        // With pro, the available items depend on the enabled stations and the selected data provider.
        if (EntitlementsHelper.entitledPro) {
            // Copied into a new ArrayList so the addAll calls below extend a separate, growable
            // list; items2 is just another name for the same list.
            defaultItems = new ArrayList<>(trialItems);
            List<WeatherItemType> items2 = defaultItems;
            // Each enabled station type adds the types it supplies; PRESSURE and others can be
            // added several times, which does no harm because the list is only checked with
            // contains.
            if (sharedPreferences.getBoolean("pref_netatmo_enabled", false)) {
                items2.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.HUMIDITY_IN, WeatherItemType.CO2, WeatherItemType.TEMPERATURE_IN, WeatherItemType.PRECIP_24H}));
            }
            if (sharedPreferences.getBoolean("pref_wu_enabled", false)) {
                items2.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.PRECIP_24H, WeatherItemType.SOLAR_RADIATION}));
            }
            if (sharedPreferences.getBoolean("pref_wfl_enabled", false)) {
                items2.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.PRECIP_24H, WeatherItemType.SOLAR_RADIATION, WeatherItemType.UV}));
            }
            if (sharedPreferences.getBoolean("pref_wl_enabled", false)) {
                items2.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.PRECIP_24H, WeatherItemType.HUMIDITY_IN, WeatherItemType.TEMPERATURE_IN, WeatherItemType.SOLAR_RADIATION, WeatherItemType.UV, WeatherItemType.PM2_5, WeatherItemType.PM10, WeatherItemType.AQI}));
            }
            if (sharedPreferences.getBoolean("pref_ecw_enabled", false)) {
                items2.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.PRECIP_24H, WeatherItemType.HUMIDITY_IN, WeatherItemType.TEMPERATURE_IN, WeatherItemType.SOLAR_RADIATION, WeatherItemType.UV}));
            }

            // The provider id is stored as a string. A missing key makes this code pass 20 and the
            // key to ProtoUtil.putValue and then use 20; a non-numeric value also falls back to 20
            // but is not written back.
            String key = sharedPreferences.getString("weather_data_provider_key", null);
            int k = 20;
            if (key == null) {
                ProtoUtil.putValue(20, sharedPreferences.edit(), "weather_data_provider_key");
            } else {
                try {
                    k = Integer.parseInt(key);
                } catch (NumberFormatException unused) {
                    k = 20;
                }
            }

            // Adds the types supplied by the chosen provider. Example: key "11" adds cloudiness,
            // 1h precipitation, precipitation probability and visibility; an id with no case, such
            // as 7, adds nothing beyond the station types.
            switch (k) {
                case 0:
                    defaultItems.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.CLOUDINESS, WeatherItemType.PRECIP_1H, WeatherItemType.VISIBILITY, WeatherItemType.PRECIP_PROBABILITY, WeatherItemType.PRECIP_MINUTELY, WeatherItemType.UV}));
                    break;
                case 2:
                    defaultItems.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.CLOUDINESS, WeatherItemType.PRECIP_PROBABILITY, WeatherItemType.PRECIP_1H, WeatherItemType.VISIBILITY, WeatherItemType.PRECIP_24H, WeatherItemType.UV}));
                    break;
                case 4:
                    defaultItems.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.CLOUDINESS, WeatherItemType.PRECIP_1H, WeatherItemType.VISIBILITY, WeatherItemType.PRECIP_PROBABILITY, WeatherItemType.OZONE_CONCENTRATION, WeatherItemType.UV, WeatherItemType.CO, WeatherItemType.NO2, WeatherItemType.SO2, WeatherItemType.PM2_5, WeatherItemType.PM10, WeatherItemType.US_EPA_INDEX, WeatherItemType.GB_DEFRA_INDEX}));
                    break;
                case 11:
                    defaultItems.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.CLOUDINESS, WeatherItemType.PRECIP_1H, WeatherItemType.PRECIP_PROBABILITY, WeatherItemType.VISIBILITY}));
                    break;
                case 13:
                    defaultItems.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.CLOUDINESS, WeatherItemType.PRECIP_1H, WeatherItemType.PRECIP_PROBABILITY, WeatherItemType.SOLAR_RADIATION, WeatherItemType.VISIBILITY}));
                    break;
                case 15:
                    defaultItems.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.CLOUDINESS, WeatherItemType.PRECIP_1H, WeatherItemType.VISIBILITY, WeatherItemType.PRECIP_PROBABILITY, WeatherItemType.SOLAR_RADIATION, WeatherItemType.UV}));
                    break;
                case 20:
                    defaultItems.addAll(ArrayUtil.toList(new WeatherItemType[]{WeatherItemType.PRESSURE, WeatherItemType.CLOUDINESS, WeatherItemType.PRECIP_1H, WeatherItemType.VISIBILITY, WeatherItemType.PRECIP_PROBABILITY, WeatherItemType.PRECIP_MINUTELY, WeatherItemType.SOLAR_RADIATION, WeatherItemType.UV, WeatherItemType.OZONE, WeatherItemType.OZONE_CONCENTRATION, WeatherItemType.AQI, WeatherItemType.CO, WeatherItemType.NO2, WeatherItemType.SO2, WeatherItemType.PM2_5, WeatherItemType.PM10}));
                    break;
                default:
                    break;
            }
        }
        // Set only here, so preference changes made later do not affect an adapter that already
        // exists.
        enabledItems = defaultItems;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Fills a new or recycled row for position i with its icon and label, check boxes, handle
     * listener and opacity. Every property is set on each bind, because a recycled holder still
     * carries the values of the row it showed before.
     */
    @Override
    public final void onBindViewHolder(ItemViewHolderBase viewHolder, int i) {
        WeatherItemViewHolder weatherItemViewHolder = (WeatherItemViewHolder) viewHolder;
        ImageView imageView = weatherItemViewHolder.iconView;
        TextView textView = weatherItemViewHolder.labelView;
        AppCompatCheckBox secondaryCheckBox = weatherItemViewHolder.secondaryCheckBox;
        AppCompatCheckBox primaryCheckBox = weatherItemViewHolder.primaryCheckBox;
        // The state object is also stored as the tag of both check boxes, so their listeners can
        // reach the row's data.
        WeatherItemState weatherItemState = (WeatherItemState) this.items.get(i);

        IconAndLabel iconAndLabel;
        // Cases follow the declaration order of WeatherItemType's constants, so reordering or
        // inserting constants changes which icon and label a type receives.
        switch (weatherItemState.type.ordinal()) {
            case 0:
                iconAndLabel = new IconAndLabel(R.drawable.windsack, R.string.weather_item_wind);
                break;
            case 1:
                iconAndLabel = new IconAndLabel(R.drawable.ic_humidity_out, R.string.weather_item_humidity_out);
                break;
            case 2:
                iconAndLabel = new IconAndLabel(R.drawable.ic_humidity_in, R.string.weather_item_humidity_in);
                break;
            case 3:
                iconAndLabel = new IconAndLabel(R.drawable.air_pressure, R.string.weather_item_air_pressure);
                break;
            case 4:
                iconAndLabel = new IconAndLabel(R.drawable.ic_umbrella_question, R.string.weather_item_precip_probability);
                break;
            case 5:
                iconAndLabel = new IconAndLabel(R.drawable.ic_umbrella, R.string.weather_item_precip_1h);
                break;
            case 6:
                iconAndLabel = new IconAndLabel(R.drawable.ic_umbrella, R.string.weather_item_precip_24h);
                break;
            case 7:
                iconAndLabel = new IconAndLabel(R.drawable.sunrise, R.string.weather_item_sunrise);
                break;
            case 8:
                iconAndLabel = new IconAndLabel(R.drawable.sunset, R.string.weather_item_sunset);
                break;
            case 9:
                iconAndLabel = new IconAndLabel(R.drawable.ic_dewpoint, R.string.weather_item_dew_point);
                break;
            case 10:
                iconAndLabel = new IconAndLabel(R.drawable.ic_co2, R.string.weather_item_co2);
                break;
            case 11:
                iconAndLabel = new IconAndLabel(R.drawable.cloud_dark, R.string.weather_item_cloudiness);
                break;
            case 12:
                iconAndLabel = new IconAndLabel(R.drawable.ic_temperature_in, R.string.weather_item_temperature_in);
                break;
            case 13:
                iconAndLabel = new IconAndLabel(R.drawable.ic_ozone, R.string.weather_item_ozone_density);
                break;
            case 14:
                iconAndLabel = new IconAndLabel(R.drawable.ic_visibility, R.string.weather_item_visibility);
                break;
            case 15:
                iconAndLabel = new IconAndLabel(R.drawable.ic_uv, R.string.weather_item_uv);
                break;
            case 16:
                iconAndLabel = new IconAndLabel(R.drawable.ic_umbrella, R.string.weather_item_precip_minutely);
                break;
            case 17:
                iconAndLabel = new IconAndLabel(R.drawable.ic_ozone, R.string.weather_item_ozone_concentration);
                break;
            case 18:
                iconAndLabel = new IconAndLabel(R.drawable.ic_temperature_min, R.string.weather_item_min_temperature);
                break;
            case 19:
                iconAndLabel = new IconAndLabel(R.drawable.ic_temperature_max, R.string.weather_item_max_temperature);
                break;
            case 20:
                iconAndLabel = new IconAndLabel(R.drawable.ic_solar_radiation, R.string.weather_item_solar_radiation);
                break;
            case 21:
                iconAndLabel = new IconAndLabel(R.drawable.ic_co, R.string.weather_item_co_concentration);
                break;
            case 22:
                iconAndLabel = new IconAndLabel(R.drawable.ic_so2, R.string.weather_item_so2_concentration);
                break;
            case 23:
                iconAndLabel = new IconAndLabel(R.drawable.ic_no2, R.string.weather_item_no2_concentration);
                break;
            case 24:
                iconAndLabel = new IconAndLabel(R.drawable.ic_pm2_5, R.string.weather_item_pm2_5_concentration);
                break;
            case 25:
                iconAndLabel = new IconAndLabel(R.drawable.ic_pm10, R.string.weather_item_pm10_concentration);
                break;
            case 26:
                iconAndLabel = new IconAndLabel(R.drawable.ic_epa, R.string.weather_item_us_epa_index);
                break;
            case 27:
                iconAndLabel = new IconAndLabel(R.drawable.ic_defra, R.string.weather_item_gb_defra_index);
                break;
            case 28:
                iconAndLabel = new IconAndLabel(R.drawable.ic_aqi, R.string.weather_item_aqi);
                break;
            default:
                // An ordinal with no case is reported through ErrorReporter.fail and leaves the
                // row unbound.
                ErrorReporter.fail();
                return;
        }
        // IconAndLabel holds its values as objects, so they are unboxed here into resource ids.
        int intValue = ((Number) iconAndLabel.icon).intValue();
        int intValue2 = ((Number) iconAndLabel.label).intValue();
        boolean primaryChecked = weatherItemState.primaryChecked;
        boolean secondaryChecked = weatherItemState.secondaryChecked;
        Resources resources = activity.getResources();
        textView.setText(resources.getString(intValue2));
        primaryCheckBox.setTag(weatherItemState);
        primaryCheckBox.setChecked(primaryChecked);
        secondaryCheckBox.setTag(weatherItemState);
        secondaryCheckBox.setChecked(secondaryChecked);
        Resources.Theme theme = activity.getTheme();
        ThreadLocal threadLocal = ThreadLocalHolder.values;
        // Loads the icon with the activity's theme so that themed attributes inside the drawable
        // resolve.
        Drawable drawable = resources.getDrawable(intValue, theme);
        imageView.setImageDrawable(drawable);
        // A new RowTouchListener is attached on each bind with this adapter and the holder,
        // replacing the one left from the holder's previous row.
        weatherItemViewHolder.handleView.setOnTouchListener(new RowTouchListener(this, weatherItemViewHolder));
        // Items not available with the current sources are shown dimmed.
        float f = enabledItems.contains(weatherItemState.type) ? 1.0f : 0.5f;
        textView.setAlpha(f);
        imageView.setAlpha(f);
        primaryCheckBox.setAlpha(f);
        secondaryCheckBox.setAlpha(f);
        // Each box gets its own listener, built with 1 for the primary box and 2 for the secondary
        // one.
        primaryCheckBox.setOnCheckedChangeListener(new CheckBoxListener((byte) 1));
        secondaryCheckBox.setOnCheckedChangeListener(new CheckBoxListener((byte) 2));
    }

    @Override
    public final ItemViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since the list attaches rows itself; the
        // parent only supplies layout parameters.
        View inflate = Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.weather_items_editor_row, viewGroup, false));
        return new WeatherItemViewHolder(inflate);
    }
}
