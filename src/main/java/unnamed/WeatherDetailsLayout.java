/*
 * Fills a weather detail panel from nullable readings, writing formatted text where a value exists
 * and hiding the matching view where it does not. bindDetails first reads the wind-arrow style
 * from shared preferences, then finds every child view by ID and caches it in the fields, and only
 * then formats each reading through the activity's WeatherUnits; the fields stay null until that
 * first call. setWindArrow reads the cached windArrow field and is called from inside bindDetails
 * after the lookups. bindTemperature is independent of the instance: it sets a
 * BaseTemperatureView's mode and values from the real and apparent temperatures and the Pro
 * entitlement flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanix.weatherstation.MainActivity;
import com.zenlanix.weatherstation.R;

import java.util.Arrays;

public abstract class WeatherDetailsLayout extends RelativeLayout {

    /**
     * Child views cached by bindDetails; each stays null until bindDetails first runs its lookups,
     * and reading one while null throws UninitializedPropertyAccessException naming that field.
     */
    public TextView visibilityView;
    public TextView sunHoursView;
    public TextView tempUnitView;
    public TextView pressureView;
    /**
     * Containers that bindDetails sets to GONE as a whole when their reading is missing, while the
     * TextView fields receive the formatted text.
     */
    public View windLayout;
    public View humidityLayout;
    public View precipLayout;
    public View dewPointLayout;
    public View cloudnessLayout;
    public View uvLayout;
    public View ozoneLayout;
    public View visibilityLayout;
    public View sunHoursLayout;
    public View pressureLayout;
    public TextView descriptionView;
    public TextView timeView;
    public TextView humidityView;
    public TextView windSpeedView;
    public TextView windDirView;
    public ImageView windArrow;
    public TextView precipIntensityView;
    public TextView precipProbabilityView;
    public TextView dewPointView;
    public TextView cloudnessView;
    public TextView uvView;
    public TextView ozoneView;

    /**
     * Only passes the context to RelativeLayout; nothing is looked up here, so every field stays
     * null until bindDetails runs.
     */
    public WeatherDetailsLayout(Context context){
        super(context);
    }

    /**
     * The apparent value is used only when it is non-null and EntitlementsHelper.entitledPro is
     * true; otherwise the view is forced to real-only mode whatever viewMode was passed.
     */
    public static void bindTemperature(BaseTemperatureView baseTemperatureView, WeatherUnits units, Double tempReal, Double tempApparent, TemperatureViewMode viewMode, boolean hideEqual) {
         TemperatureViewMode realOnly = TemperatureViewMode.RealTemperatureOnly;
        if (tempApparent != null && EntitlementsHelper.entitledPro) {
             // Turns the two single-value modes into their primary counterparts so both values are
             // shown, and passes any other mode through: with Pro and apparent 21.0,
             // ApparentTemperatureOnly becomes ApparentTemperaturePrimary and RealTemperatureOnly
             // becomes RealTemperaturePrimary.
             TemperatureViewMode realPrimary = viewMode == realOnly ? TemperatureViewMode.RealTemperaturePrimary : (viewMode == TemperatureViewMode.ApparentTemperatureOnly ? TemperatureViewMode.ApparentTemperaturePrimary : viewMode);
            baseTemperatureView.setUnitHelper(units);
            baseTemperatureView.setViewMode(realPrimary);
            // A null real temperature skips setRealTemperature, so the view gets no new real
            // value; the double is narrowed to float before it is passed.
            if (tempReal != null) {
                baseTemperatureView.setRealTemperature((float) tempReal.doubleValue());
            }
            baseTemperatureView.setApparentTemperature((float) tempApparent.doubleValue());
        } else {
            baseTemperatureView.setUnitHelper(units);
            // In this branch viewMode is ignored: a missing apparent value or a missing
            // entitlement always gives RealTemperatureOnly.
            baseTemperatureView.setViewMode(realOnly);
            if (tempReal != null) {
                baseTemperatureView.setRealTemperature((float) tempReal.doubleValue());
            }
        }
        // Runs after either branch, so hideEqual applies whatever mode was chosen.
        baseTemperatureView.setHideEqual(hideEqual);
    }

    /**
     * Picks the arrow drawable for the stored style: 0 gives arrow, 1 gives ic_round_arrow and 2
     * gives ic_arrow_reverse. Any other number returns without touching the image, so a stored 5
     * leaves whatever drawable the view already had.
     */
    private final void setWindArrow(int windArrowId) {
        if (windArrowId == 0) {
            ImageView imageView = this.windArrow;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.arrow);
                return;
            } else {
                // Throws Kotlin's UninitializedPropertyAccessException; the throw null after it
                // never runs and only tells Java the branch cannot fall through, as in every such
                // pair below.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("windArrow");
                throw null;
            }
        }
        if (windArrowId == 1) {
            ImageView imageView2 = this.windArrow;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.ic_round_arrow);
                return;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("windArrow");
                throw null;
            }
        }
        if (windArrowId != 2) {
            return;
        }
        ImageView imageView3 = this.windArrow;
        if (imageView3 != null) {
            imageView3.setImageResource(R.drawable.ic_arrow_reverse);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("windArrow");
            throw null;
        }
    }

    /**
     * The detail child views must already be under this layout, since they are found by ID, and
     * the call must come from the thread that owns the views. context and timeString must be
     * non-null; every other argument may be null, and a null hides its view instead of showing
     * text.
     */
    public final void bindDetails(MainActivity context, String timeString, String description, Integer humidity, Double windSpeed, Double windBearing, Double windGust, Double precipIntensity, Double precipTotal, Double precipProbability, Double dewPoint, Double cloudness, Double uvIndex, String uvDescription, Double ozoneDobson, Double ozone, Double visibility, Double sunHours, Double pressure) {
        int windArrowId;
         String str;
        // These getClass calls act as null checks: a null activity or time string throws
        // NullPointerException before anything is read or changed.
        context.getClass();
        timeString.getClass();
         // The activity's WeatherUnits does all unit-dependent formatting, and its own context
         // supplies the label strings used below.
         WeatherUnits units3 = context.getUnitHelper();
         Context context3 = units3.context;
         // Mode 0 is Context.MODE_PRIVATE.
         SharedPreferences prefs = context.getSharedPreferences(g91.b(context), 0);
        prefs.getClass();
        String string = prefs.getString("direction_wind_key", null);
        // With no stored style, "1" is written back with apply(), which saves asynchronously, and
        // 1 (ic_round_arrow) is used now, so later calls find the key set.
        if (string == null) {
            int valueDefault = 1;
            prefs.edit().putString("direction_wind_key", String.valueOf(valueDefault)).apply();
            windArrowId = valueDefault;
        } else {
            // A stored value that is not an integer, such as "abc", falls back to 1 without
            // rewriting the preference, so it is parsed and rejected again on every call; a stored
            // "2" gives the reverse arrow.
            try {
                windArrowId = Integer.parseInt(string);
            } catch (NumberFormatException e) {
                windArrowId = 1;
            }
        }
        // Every child view is looked up and cached again on each call. Each getClass throws
        // NullPointerException when findViewById returns null for an ID missing from this
        // hierarchy, so a missing view fails here, before any text is written; a cast throws
        // ClassCastException if an ID resolves to another view type.
        View findViewById = findViewById(R.id.details_wind_layout);
        findViewById.getClass();
        this.windLayout = findViewById;
        View findViewById2 = findViewById(R.id.details_humidity_layout);
        findViewById2.getClass();
        this.humidityLayout = findViewById2;
        View findViewById3 = findViewById(R.id.details_precip_layout);
        findViewById3.getClass();
        this.precipLayout = findViewById3;
        View findViewById4 = findViewById(R.id.details_dewpoint_layout);
        findViewById4.getClass();
        this.dewPointLayout = findViewById4;
        View findViewById5 = findViewById(R.id.details_cloudness_layout);
        findViewById5.getClass();
        this.cloudnessLayout = findViewById5;
        View findViewById6 = findViewById(R.id.details_uv_layout);
        findViewById6.getClass();
        this.uvLayout = findViewById6;
        View findViewById7 = findViewById(R.id.details_ozone_layout);
        findViewById7.getClass();
        this.ozoneLayout = findViewById7;
        View findViewById8 = findViewById(R.id.details_visibility_layout);
        findViewById8.getClass();
        this.visibilityLayout = findViewById8;
        View findViewById9 = findViewById(R.id.details_sun_hours_layout);
        findViewById9.getClass();
        this.sunHoursLayout = findViewById9;
        View findViewById10 = findViewById(R.id.details_pressure_layout);
        findViewById10.getClass();
        this.pressureLayout = findViewById10;
        View findViewById11 = findViewById(R.id.details_time);
        findViewById11.getClass();
        this.timeView = (TextView) findViewById11;
        View findViewById12 = findViewById(R.id.details_description);
        findViewById12.getClass();
        this.descriptionView = (TextView) findViewById12;
        View findViewById13 = findViewById(R.id.details_humidity);
        findViewById13.getClass();
        this.humidityView = (TextView) findViewById13;
        View findViewById14 = findViewById(R.id.details_wind_speed);
        findViewById14.getClass();
        this.windSpeedView = (TextView) findViewById14;
        View findViewById15 = findViewById(R.id.details_wind_dir);
        findViewById15.getClass();
        this.windDirView = (TextView) findViewById15;
        View findViewById16 = findViewById(R.id.details_wind_arrow);
        findViewById16.getClass();
        this.windArrow = (ImageView) findViewById16;
        View findViewById17 = findViewById(R.id.details_precip_intensity);
        findViewById17.getClass();
        this.precipIntensityView = (TextView) findViewById17;
        View findViewById18 = findViewById(R.id.details_precip_probability);
        findViewById18.getClass();
        this.precipProbabilityView = (TextView) findViewById18;
        View findViewById19 = findViewById(R.id.details_dewpoint);
        findViewById19.getClass();
        this.dewPointView = (TextView) findViewById19;
        View findViewById20 = findViewById(R.id.details_cloudness);
        findViewById20.getClass();
        this.cloudnessView = (TextView) findViewById20;
        View findViewById21 = findViewById(R.id.details_uv);
        findViewById21.getClass();
        this.uvView = (TextView) findViewById21;
        View findViewById22 = findViewById(R.id.details_ozone);
        findViewById22.getClass();
        this.ozoneView = (TextView) findViewById22;
        View findViewById23 = findViewById(R.id.details_visibility);
        findViewById23.getClass();
        this.visibilityView = (TextView) findViewById23;
        View findViewById24 = findViewById(R.id.details_sun_hours);
        findViewById24.getClass();
        this.sunHoursView = (TextView) findViewById24;
        View findViewById25 = findViewById(R.id.details_temp_unit);
        findViewById25.getClass();
        this.tempUnitView = (TextView) findViewById25;
        View findViewById26 = findViewById(R.id.details_pressure);
        findViewById26.getClass();
        this.pressureView = (TextView) findViewById26;
        // Always non-null after the lookups above; all the binding up to the final return sits
        // inside this check.
        TextView textView = this.timeView;
        if (textView != null) {
            textView.setText(timeString);
            // A missing description hides only the description text view, not a surrounding row as
            // most other readings do.
            if (description != null) {
                TextView textView2 = this.descriptionView;
                if (textView2 != null) {
                    textView2.setText(description);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("descriptionView");
                    throw null;
                }
            } else {
                TextView textView3 = this.descriptionView;
                if (textView3 != null) {
                    // 8 is View.GONE. Nothing in this method sets any view back to visible, so a
                    // view hidden by one call stays hidden when the layout is bound again with a
                    // value.
                    textView3.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("descriptionView");
                    throw null;
                }
            }
            // Humidity is an Integer and goes through formatPercentInt; null hides the humidity
            // row.
            if (humidity != null) {
                TextView textView4 = this.humidityView;
                if (textView4 != null) {
                    textView4.setText(WeatherUnits.formatPercentInt(humidity));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("humidityView");
                    throw null;
                }
            } else {
                View view = this.humidityLayout;
                if (view != null) {
                    view.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("humidityLayout");
                    throw null;
                }
            }
            // Wind needs both speed and bearing; if either is null the whole wind row is hidden,
            // even when a gust is given.
            if (windSpeed != null && windBearing != null) {
                TextView textView5 = this.windSpeedView;
                // With a gust the text comes from formatWindPair(speed, gust); without one, from
                // formatWindSpeed(speed) alone.
                if (windGust == null) {
                    if (textView5 != null) {
                        textView5.setText(units3.formatWindSpeed(windSpeed.doubleValue()));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("windSpeedView");
                        throw null;
                    }
                } else {
                    if (textView5 != null) {
                        textView5.setText(units3.formatWindPair(windSpeed.doubleValue(), windGust.doubleValue()));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("windSpeedView");
                        throw null;
                    }
                }
                // Shows the bearing rounded to whole degrees, a degree sign, a space and
                // windDirection's text for that bearing: 247.6 prints "248° " followed by that
                // text, since %.0f rounds half up.
                TextView textView6 = this.windDirView;
                if (textView6 != null) {
                    textView6.setText(
                            String.format(
                                    String.format(
                                            "%.0f\u00b0 %s",
                                            Arrays.copyOf(
                                                    new Object[]
                                                            {
                                                                    windBearing, units3.windDirection(windBearing.doubleValue())
                                                             }, 2
                                            )
                                    ),
                                    Arrays.copyOf(
                                            new Object[]{},
                                            0
                                    )
                            )
                    );
                    // The drawable depends on the stored style, while the rotation below belongs
                    // to the view, so it applies to whichever drawable is shown.
                    setWindArrow(windArrowId);
                    View view3 = this.windArrow;
                    if (view3 != null) {
                        // View rotation is in degrees clockwise, so the bearing is used as is:
                        // 90.0 turns the drawable a quarter turn from its drawn orientation.
                        view3.setRotation((float) windBearing.doubleValue());
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("windArrow");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("windDirView");
                    throw null;
                }
            } else {
                View view4 = this.windLayout;
                if (view4 != null) {
                    view4.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("windLayout");
                    throw null;
                }
            }
            // The precipitation row is hidden only when all three values are null; if any one is
            // present the row stays and its two text views are handled separately.
            if (precipIntensity == null && precipTotal == null && precipProbability == null) {
                View view5 = this.precipLayout;
                if (view5 != null) {
                    view5.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("precipLayout");
                    throw null;
                }
            } else {
                TextView textView7 = this.precipIntensityView;
                // A total takes precedence over an intensity in the same text view: total 3.2 with
                // intensity 0.5 shows formatPrecip(3.2, total label) and ignores the intensity.
                if (precipTotal != null) {
                    if (textView7 != null) {
                        String precipUnit = units3.precipUnit;
                        // Only the exact setting "unit_precip_inch" gets the inch total label; any
                        // other setting, null included, gets R.string.unit_precip_mm_total.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(precipUnit, "unit_precip_inch")) {
                            str = context3.getString(R.string.unit_precip_inch_total);
                            str.getClass();
                        } else {
                            str = context3.getString(R.string.unit_precip_mm_total);
                            str.getClass();
                        }
                        textView7.setText( units3.formatPrecip( precipTotal, str));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("precipIntensityView");
                        throw null;
                    }
                } else if (precipIntensity != null) {
                    if (textView7 != null) {
                        textView7.setText(units3.formatPrecip(precipIntensity, units3.precipUnitLabel()));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("precipIntensityView");
                        throw null;
                    }
                } else {
                    // Reached when only the probability is present: this text view is hidden but
                    // the row stays, so a probability of 0.4 is still formatted below.
                    if (textView7 != null) {
                        textView7.setVisibility(8);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("precipIntensityView");
                        throw null;
                    }
                }
                TextView textView8 = this.precipProbabilityView;
                // Probability goes through formatPercentage; null hides only its own text view.
                if (precipProbability != null) {
                    if (textView8 != null) {
                        textView8.setText(WeatherUnits.formatPercentage(precipProbability));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("precipProbabilityView");
                        throw null;
                    }
                } else {
                    if (textView8 != null) {
                        textView8.setVisibility(8);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("precipProbabilityView");
                        throw null;
                    }
                }
            }
            // Fetched once for the dew point; the unit view near the end calls tempUnitLabel
            // again.
            String tempUnit = units3.tempUnitLabel();
            // The text is formatTemperature's output, a space and the unit label, so "12.4" and
            // "°C" give "12.4 °C"; the two flags and showTempDecimals are passed through
            // unchanged.
            if (dewPoint != null) {
                TextView textView9 = this.dewPointView;
                if (textView9 != null) {
                    textView9.setText(
                            String.format(
                                    "%s %s",
                                    Arrays.copyOf(new Object[]{
                                            units3.formatTemperature(
                                                    dewPoint, false, true,
                                                    units3.showTempDecimals),
                                            tempUnit}, 2)
                            ));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dewPointView");
                    throw null;
                }
            } else {
                View view8 = this.dewPointLayout;
                if (view8 != null) {
                    view8.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dewPointLayout");
                    throw null;
                }
            }
            // Cloud cover uses the same formatPercentage as precipitation probability; null hides
            // the row.
            if (cloudness != null) {
                TextView textView10 = this.cloudnessView;
                if (textView10 != null) {
                    textView10.setText(WeatherUnits.formatPercentage(cloudness));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cloudnessView");
                    throw null;
                }
            } else {
                View view9 = this.cloudnessLayout;
                if (view9 != null) {
                    view9.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cloudnessLayout");
                    throw null;
                }
            }
            // The index is formatted once; a description, when present, is appended in
            // parentheses, so "6" with "High" gives "6 (High)". A null index hides the row even
            // when a description is given.
            if (uvIndex != null) {
                String formatDecimal = WeatherUnits.formatDecimal(uvIndex);
                if (uvDescription != null) {
                    TextView textView11 = this.uvView;
                    if (textView11 != null) {
                        textView11.setText((formatDecimal + " (" + uvDescription + ')'));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uvView");
                        throw null;
                    }
                } else {
                    TextView textView12 = this.uvView;
                    if (textView12 != null) {
                        textView12.setText(formatDecimal);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uvView");
                        throw null;
                    }
                }
            } else {
                View view10 = this.uvLayout;
                if (view10 != null) {
                    view10.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uvLayout");
                    throw null;
                }
            }
            // One decimal and the hours string with no space between: 7.25 gives "7.3" plus the
            // unit, as %.1f rounds half up; no Locale is passed, so the decimal separator follows
            // the default locale.
            if (sunHours != null) {
                TextView textView13 = this.sunHoursView;
                if (textView13 != null) {
                    Object[] unitHours = new Object[]{sunHours, context3.getString(R.string.unit_hours)};
                    String format = String.format("%.1f%s", Arrays.copyOf(unitHours, 2));
                    textView13.setText(format);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sunHoursView");
                    throw null;
                }
            } else {
                View view11 = this.sunHoursLayout;
                if (view11 != null) {
                    view11.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sunHoursLayout");
                    throw null;
                }
            }
            // A Dobson value takes precedence over the concentration and prints with one decimal,
            // a space and the Dobson unit string: 301.04 gives "301.0" and then the unit.
            if (ozoneDobson != null) {
                TextView textView14 = this.ozoneView;
                if (textView14 != null) {
                    textView14.setText(
                            String.format(
                                    "%.1f %s", Arrays.copyOf
                                            (
                                                    new Object[]
                                                            {
                                                                    ozoneDobson,
                                                                    context3.getString(R.string.unit_dobson_unit)
                                                             }, 2
                                            )
                            ));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ozoneView");
                    throw null;
                }
            } else if (ozone != null) {
                TextView textView15 = this.ozoneView;
                if (textView15 != null) {
                    textView15.setText(units3.formatMicrogramPerM3(ozone));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ozoneView");
                    throw null;
                }
            } else {
                View view12 = this.ozoneLayout;
                if (view12 != null) {
                    view12.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ozoneLayout");
                    throw null;
                }
            }
            // Printed as the toDistanceInt result, a space and distanceUnitLabel; %d throws
            // IllegalFormatConversionException unless that result is an integral type.
            if (visibility != null) {
                TextView textView16 = this.visibilityView;
                if (textView16 != null) {
                    textView16.setText(
                            String.format("%d %s", Arrays.copyOf(new Object[]
                                    {
                                            units3.toDistanceInt(visibility),
                                            units3.distanceUnitLabel()
                                    }, 2 )));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("visibilityView");
                    throw null;
                }
            } else {
                View view13 = this.visibilityLayout;
                if (view13 != null) {
                    view13.setVisibility(8);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("visibilityLayout");
                    throw null;
                }
            }

            // The temperature unit label is set on every successful call, with no null case,
            // before pressure, the last step.
            TextView textView17 = this.tempUnitView;
            if (textView17 != null) {
                textView17.setText(units3.tempUnitLabel());
                // Both branches return, ending the method; a null pressure hides its row.
                if (pressure != null) {
                    TextView textView18 = this.pressureView;
                    if (textView18 != null) {
                        textView18.setText(units3.formatPressure(pressure));
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pressureView");
                        throw null;
                    }
                } else {
                    View view14 = this.pressureLayout;
                    if (view14 != null) {
                        view14.setVisibility(8);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pressureLayout");
                        throw null;
                    }
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tempUnitView");
                throw null;
            }
        }
        // Runs only if timeView was null at the check above, which the lookups prevent, since a
        // failed lookup throws earlier.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timeView");
        throw null;
    }
}
