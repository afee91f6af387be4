/*
 * Builds the wrapping row of weather readings shown in the activity. The constructor configures a
 * flex container, then creates a view for each saved item state that is visible: either an
 * inflated layout or an icon-plus-text row. Each view is added with shared margins. The
 * constructor then applies the wind-arrow, gusts and sun-event preferences and places the
 * container inside the weather_items view. Rows are found again later only through string tags
 * derived from the item type, so createItemLayout and updateItemText must use the same layoutTag
 * and textTag rules. Sizes are scaled by the user's font-scale preference through scaledDimen.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanix.weatherstation.MainActivity;
import com.zenlanix.weatherstation.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class WeatherItemsLayout {
    public final MainActivity activity;
    public final FlexContainer container;

    public final Resources resources;
    public final IconHelper iconHelper;
    /**
     * User font scale as a multiplier: the stored percentage, default 100, divided by 100 as a
     * float, so 95 gives 0.95 and 125 gives 1.25.
     */
    public final float fontScale;
    /**
     * Text size for generated rows: the _13sdp dimension multiplied by fontScale.
     */
    public final float textSize;
    public final List items;
    public boolean showGusts;
    /**
     * Parsed value of sun_events_key; 0 when the key is missing or not a number.
     */
    public int sunEventsMode;
    public final DimensionResources dimensions;

    public WeatherItemsLayout(MainActivity activity, SharedPreferences prefs) {
        super();
        this.activity = activity;

        FlexContainer flexContainer = new FlexContainer(activity, null, 0);
        // Set before the styled attributes are read, then reset below from attribute 8 with the
        // same -1 default.
        flexContainer.maxLine = -1;
        flexContainer.flexDelegate = new FlexDelegateImpl(flexContainer);
        flexContainer.flexItems = new ArrayList();
        flexContainer.flexLinesResult = new AlertBuilder((byte) 4);
        int[] attrs = StyleableIds.flexContainerAttrs;
        // With a null AttributeSet and no default style, only theme values for these attributes
        // are read. recycle below releases the TypedArray and must come after the last read.
        TypedArray styled = activity.obtainStyledAttributes((AttributeSet) null, attrs, 0, 0);
        flexContainer.flexDirection = styled.getInt(5, 0);
        flexContainer.flexWrap = styled.getInt(6, 0);
        flexContainer.justifyContent = styled.getInt(7, 0);
        flexContainer.alignItems = styled.getInt(1, 0);
        flexContainer.alignContent = styled.getInt(0, 0);
        flexContainer.maxLine = styled.getInt(8, -1);
        // Divider order matters: attribute 2 sets both directions, then attributes 3 and 4 can
        // override horizontal and vertical separately.
        Drawable it = styled.getDrawable(2);
        if (it != null) {
            flexContainer.setDividerDrawableHorizontal(it);
            flexContainer.setDividerDrawableVertical(it);
        }

        it = styled.getDrawable(3);
        if (it != null) {
            flexContainer.setDividerDrawableHorizontal(it);
        }

        it = styled.getDrawable(4);
        if (it != null) {
            flexContainer.setDividerDrawableVertical(it);
        }

        // Show-divider flags follow the same pattern: 9 sets both, then 11 overrides vertical and
        // 10 overrides horizontal. A zero value leaves the current setting.
        if ((styled.getInt(9, 0)) != 0) {
            int v = styled.getInt(9, 0);
            flexContainer.showDividerVertical = v;
            flexContainer.showDividerHorizontal = v;
        }

        if ((styled.getInt(11, 0)) != 0) {
            flexContainer.showDividerVertical = styled.getInt(11, 0);
        }

        if ((styled.getInt(10, 0)) != 0) {
            flexContainer.showDividerHorizontal = styled.getInt(10, 0);
        }

        styled.recycle();
        this.container = flexContainer;

        resources = activity.getResources();
        dimensions = new DimensionResources(Objects.requireNonNull(activity.getResources()));
        this.iconHelper = new IconHelper(activity);
        int scalePercent = prefs.getInt("weather_item_font_scale_key", 100);
        fontScale = (float) scalePercent / 100.0F;

        DimensionResources resources = dimensions;
        // For example, a 20 px dimension with fontScale 1.25 gives a text size of 25.
        textSize = (float) resources.getDimension(R.dimen._13sdp) * fontScale;
        // -1 by -1 is MATCH_PARENT in both directions.
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.setMargins(0, 0, 0, 0);
        container.setLayoutParams(layoutParams);

        // These three calls replace the flex direction, wrap and alignItems just read from styled
        // attributes with the fixed values 0, 1 and 0.
        container.setFlexDirection(0);
        container.setFlexWrap(1);
        container.setAlignItems(0);

        // Items are added in the order PrefsUtils returns them, and every row gets the same flex
        // order 1, so this list order is the display order.
        items = PrefsUtils.readWeatherItems(prefs);
        for (Iterator<WeatherItemState> iterator = items.iterator(); iterator.hasNext(); ) {
            WeatherItemState state = iterator.next();
            // Placeholder text and icon resources. Each generated row starts with dummy text that
            // updateItemText can later replace.
            Integer resID = R.string.dummy_weather;
            int imgID = R.drawable.ic_umbrella;

            Integer precipResID = R.string.dummy_percent;
            int precipID = R.drawable.ic_umbrella_question;

            int cloudID = R.drawable.cloud_dark;
            int tempID = R.drawable.ic_temperature_in;
            int humInID = R.drawable.ic_humidity_in;

            Integer timeResID = R.string.dummy_time;
            int timeID = R.drawable.sunset;

            Integer degree = R.string.dummy_degree;
            int dewID = R.drawable.ic_dewpoint;
            int uvID = R.drawable.ic_uv;
            int squareID = R.drawable.ic_solar_radiation;
            Integer genericValueResId = R.string.dummy_generic_value;

            WeatherItemType itemType = state.type;
            View view = null;
            // Hidden items get no view at all, so later lookups by tag or id for them find nothing
            // and are skipped.
            if (state.visible) {

                // The switch is keyed on enum ordinal, so reordering WeatherItemType constants
                // changes which icon and text each item gets. Wind, pressure and minutely
                // precipitation inflate their own layouts instead of a generated row.
                switch (itemType.ordinal()) {
                    case 0: {
                        view = inflateLayout(R.layout.weather_item_wind);
                        break;
                    }

                    case 1: {
                        view = createItemLayout(itemType, R.drawable.ic_humidity_out, precipResID);
                        break;
                    }

                    case 2: {
                        view = createItemLayout(itemType, humInID, precipResID);
                        break;
                    }

                    case 3: {
                        view = inflateLayout(R.layout.weather_item_pressure);
                        break;
                    }

                    case 4: {
                        view = createItemLayout(itemType, precipID, precipResID);
                        break;
                    }

                    case 5: {
                        view = createItemLayout(itemType, imgID, resID);
                        break;
                    }

                    case 6: {
                        view = createItemLayout(itemType, imgID, resID);
                        break;
                    }

                    case 7: {
                        view = createItemLayout(itemType, R.drawable.sunrise, timeResID);
                        break;
                    }

                    case 8: {
                        view = createItemLayout(itemType, timeID, timeResID);
                        break;
                    }

                    case 9: {
                        view = createItemLayout(itemType, dewID, degree);
                        break;
                    }

                    case 10: {
                        view = createItemLayout(itemType, R.drawable.ic_co2, resID);
                        break;
                    }

                    case 11: {
                        view = createItemLayout(itemType, cloudID, precipResID);
                        break;
                    }

                    case 12: {
                        view = createItemLayout(itemType, tempID, degree);
                        break;
                    }

                    case 13: {
                        view = createItemLayout(itemType, R.drawable.ic_ozone, resID);
                        break;
                    }

                    case 14: {
                        view = createItemLayout(itemType, R.drawable.ic_visibility, resID);
                        break;
                    }

                    case 15: {
                        view = createItemLayout(itemType, uvID, resID);
                        break;
                    }

                    case 16: {
                        view = inflateLayout(R.layout.weather_item_precip_minutely);
                        break;
                    }

                    case 17: {
                        view = createItemLayout(itemType, R.drawable.ic_ozone, resID);
                        break;
                    }

                    case 18: {
                        view = createItemLayout(itemType, R.drawable.ic_temperature_min, degree);
                        break;
                    }

                    case 19: {
                        view = createItemLayout(itemType, R.drawable.ic_temperature_max, degree);
                        break;
                    }

                    case 20: {
                        view = createItemLayout(itemType, squareID, genericValueResId);
                        break;
                    }

                    case 21: {
                        view = createItemLayout(itemType, R.drawable.ic_co, resID);
                        break;
                    }

                    case 22: {
                        view = createItemLayout(itemType, R.drawable.ic_so2, resID);
                        break;
                    }

                    case 23: {
                        view = createItemLayout(itemType, R.drawable.ic_no2, resID);
                        break;
                    }

                    case 24: {
                        view = createItemLayout(itemType, R.drawable.ic_pm2_5, resID);
                        break;
                    }

                    case 25: {
                        view = createItemLayout(itemType, R.drawable.ic_pm10, resID);
                        break;
                    }

                    case 26: {
                        view = createItemLayout(itemType, R.drawable.ic_epa, resID);
                        break;
                    }

                    case 27: {
                        view = createItemLayout(itemType, R.drawable.ic_defra, resID);
                        break;
                    }

                    case 28: {
                        view = createItemLayout(itemType, R.drawable.ic_aqi, resID);
                        break;
                    }

                    // An ordinal with no case is reported through ErrorLog and then throw null
                    // raises a NullPointerException, so every new item type needs a case here.
                    default: {
                        ErrorLog.noWhenBranchMatched();
                        throw null;
                    }
                }

                // -2 by -2 requests WRAP_CONTENT for each row before the flex-specific fields are
                // set.
                FlexItemParams lp = new FlexItemParams(new ViewGroup.LayoutParams(-2, -2));
                lp.order = 1;
                lp.flexGrow = 0.0F;
                lp.flexShrink = 1.0F;
                lp.alignSelf = -1;
                lp.flexBasisPercent = -1.0F;
                lp.minWidth = -1;
                lp.minHeight = -1;
                lp.maxWidth = 16777215;
                lp.maxHeight = 16777215;
                lp.setMarginStart(0);

                // Only the inflated minutely-precipitation layout, recognised by its root id, gets
                // the scaled _minus4sdp top margin; every other row gets 0.
                if (view.getId() == R.id.precip_minutely_layout) {
                    lp.topMargin = scaledDimen(R.dimen._minus4sdp);
                } else {
                    lp.topMargin = 0;
                }

                // End and bottom margins space the rows apart and scale with the font setting like
                // the other sizes.
                lp.setMarginEnd(this.scaledDimen(R.dimen._8sdp));
                lp.bottomMargin = this.scaledDimen(R.dimen._4sdp);
                // wrapBefore is copied from this item's saved state.
                lp.wrapBefore = state.wrapBefore;
                view.setLayoutParams(lp);
                this.container.addView(view);
            }
        }

        // Must run after the loop, because it looks up the wind views inside the container, and
        // those exist only if the wind item was added.
        this.updateWindArrow(prefs);
        if (prefs.contains("show_gusts_key")) {
            this.showGusts = prefs.getBoolean("show_gusts_key", false);
        } else {
            // A missing gusts preference is handed to ParcelHelper.putBoolean with false, and the
            // field takes the same default.
            ParcelHelper.putBoolean(prefs, "show_gusts_key", false);
            this.showGusts = false;
        }

        this.loadSunEventsMode(prefs);
        // The weather_items view is cleared and then receives the container, so it must be a
        // ViewGroup or the cast throws ClassCastException.
        View itemsView = this.activity.findViewById(R.id.weather_items);
        ((ViewGroup) itemsView).removeAllViews();
        ((ViewGroup) itemsView).addView((View) this.container);
    }

    /**
     * Square icon params of scaled _15sdp on each side. When bit 2 of flags is clear, a scaled
     * _5sdp end margin is added, and gravity 16 is Gravity.CENTER_VERTICAL. createItemLayout
     * passes 1, so its icons always get the margin.
     */
    public static LinearLayout.LayoutParams iconLayoutParams(WeatherItemsLayout layout, int flags) {

        boolean withMargin = (flags & 2) == 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layout.scaledDimen(R.dimen._15sdp), layout.scaledDimen(R.dimen._15sdp));
        if (withMargin) {
            params.setMarginEnd(layout.scaledDimen(R.dimen._5sdp));
        }

        params.gravity = 16;
        return params;
    }

    /**
     * Builds a row of an icon followed by a text view inside a LinearLayout in its default
     * horizontal orientation. Tags come from type.toString(): a type whose string is WIND gets
     * WIND_layout, WIND_image and WIND_text, which updateItemText searches for.
     */
    public final LinearLayout createItemLayout(WeatherItemType type, int iconRes, Integer textRes) {
        String string = type.toString();

        LinearLayout containerLayout = new LinearLayout(container.getContext());
        containerLayout.setTag(layoutTag(string));

        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(iconLayoutParams(this, 1));
        imageView.setImageResource(iconRes);
        imageView.setTag(string + "_image");

        TextView textView = new TextView(container.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        textView.setLayoutParams(layoutParams);

        textView.setTextSize(textSize);
        textView.setTag(textTag(string));

        // The placeholder string is shown until updateItemText replaces it.
        String text = resources.getString(textRes);
        textView.setText(text);

        containerLayout.addView(imageView);
        containerLayout.addView(textView);
        return containerLayout;
    }

    /**
     * Inflates with no parent, so the attach flag has no effect and the view comes back
     * unattached. The constructor then replaces its layout params before adding it to the
     * container.
     */
    public final View inflateLayout(int layoutId) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(layoutId, null, true);
        return view;
    }

    /**
     * Pixel size of the dimension multiplied by fontScale and passed to MathUtil.roundToInt; for
     * example, 8 px at scale 1.25 is 10.0 before rounding.
     */
    public final int scaledDimen(int dimId) {
        return MathUtil.roundToInt((float) dimensions.resources.getDimensionPixelSize(dimId) * fontScale);
    }

    /**
     * Finds the row and its text view by tag. A null text hides the whole row with GONE; any other
     * text is set and makes the row visible. Does nothing if either view is missing, as for items
     * hidden in preferences.
     */
    public final void updateItemText(WeatherItemType type, String text) {

        String layoutTagValue = layoutTag(type.toString());
        View containerLayout = container.findViewWithTag(layoutTagValue);
        TextView textView = (TextView) container.findViewWithTag(textTag(type.toString()));
        if (containerLayout != null && textView != null) {
            if (text == null) {
                containerLayout.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                containerLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reads sun_events_key as an integer string, so "2" gives 2. A missing key is given the
     * default 0 through HashUtil.putDefault, and an unparsable value falls back to 0 without an
     * error.
     */
    public final void loadSunEventsMode(SharedPreferences prefs) {
        String modeStr = prefs.getString("sun_events_key", null);
        int v = 0;
        if (modeStr == null) {
            SharedPreferences.Editor prefEditor = prefs.edit();
            HashUtil.putDefault(v, prefEditor, "sun_events_key");
        } else {
            try {
                v = Integer.parseInt(modeStr);
            } catch (NumberFormatException e) {
            }
        }

        sunEventsMode = v;
    }

    /**
     * Applies direction_wind_key to the wind row, but only when both the arrow and the label view
     * exist in the container. A missing key is given the default 1 through HashUtil.putDefault.
     */
    public final void updateWindArrow(SharedPreferences prefs) {

        ImageView windArrow = container.findViewById(R.id.wind_arrow);
        TextView windLabel = container.findViewById(R.id.wind_label);

        if (windArrow != null && windLabel != null) {

            int mode = 1;
            String directionMode = prefs.getString("direction_wind_key", null);

            if (directionMode == null) {

                SharedPreferences.Editor prefEditor = prefs.edit();
                HashUtil.putDefault(mode, prefEditor, "direction_wind_key");
            } else {
                try {
                    mode = Integer.parseInt(directionMode);
                } catch (NumberFormatException e) {
                }
            }

            // Modes 0, 1 and 2 show the arrow with a different drawable and hide the label. Mode 3
            // hides the arrow and shows the label. Any other value leaves both views as they were.
            if (mode == 0) {
                windArrow.setVisibility(View.VISIBLE);
                windLabel.setVisibility(View.GONE);
                windArrow.setImageResource(R.drawable.arrow);
            } else if (mode == 1) {
                windArrow.setVisibility(View.VISIBLE);
                windLabel.setVisibility(View.GONE);
                windArrow.setImageResource(R.drawable.ic_round_arrow);
            } else if (mode == 2) {
                windArrow.setVisibility(View.VISIBLE);
                windLabel.setVisibility(View.GONE);
                windArrow.setImageResource(R.drawable.ic_arrow_reverse);
            } else {
                if (mode != 3) return;

                windArrow.setVisibility(View.GONE);
                windLabel.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * The _layout and _text suffixes are shared by createItemLayout and updateItemText, so
     * changing either suffix breaks lookup of rows already built.
     */
    public static String layoutTag(String name) {
        return name + "_layout";
    }

    public static String textTag(String name) {
        return name + "_text";
    }

}
