/*
 * A RelativeLayout that shows a primary and a secondary temperature. It inflates a layout, wraps
 * that layout's two TextViews in a TemperatureTextAdapter, and forwards nearly every property to
 * that adapter. Both constructors run initialize, which inflates first so the view ids can be
 * found, builds the adapter, then seeds it from XML attributes through the public setters. Each
 * accessor reads the adapter field and throws an uninitialized-property exception while it is
 * null. Setters that change what is drawn ask the adapter to refresh or recolor. The unit helper,
 * font size and always-show-decimals setters only store values.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanix.weatherstation.R;

import java.util.Objects;

public abstract class BaseTemperatureView extends RelativeLayout {

    /**
     * Assigned once in initialize. Every getter and setter below throws while it is still null,
     * and subclasses can reach it directly because it is public.
     */
    public TemperatureTextAdapter adapter;

    /**
     * Views created in code pass null attributes, so every attribute read in initialize falls back
     * to its default.
     */
    public BaseTemperatureView(Context context) {
        super(context);
        this.initialize((AttributeSet)null);
    }

    public BaseTemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize((AttributeSet)attrs);
    }

    /**
     * Called first by initialize and open to overriding, so a subclass can inflate another layout.
     * That layout must still contain primary_temperature and secondary_temperature, or initialize
     * fails with a NullPointerException.
     */
    public void inflateLayout() {
        inflate(getContext(), R.layout.temperature_view_daily, (ViewGroup)this);
    }

    public final void initialize(AttributeSet attrs) {
        this.inflateLayout();
        TextView primaryView = (TextView)this.findViewById(R.id.primary_temperature);
        TextView secondaryView = (TextView)this.findViewById(R.id.secondary_temperature);

        // requireNonNull turns a missing view or context into an immediate NullPointerException
        // here, rather than a later failure inside the adapter.
        this.adapter = new TemperatureTextAdapter(Objects.requireNonNull(this.getContext()), Objects.requireNonNull(primaryView), Objects.requireNonNull(secondaryView), new ErrorWrapper(this, (byte)25));

        // The numeric indices below are positions in the StyleableAttrs.TEMPERATURE_VIEW array, so
        // reordering that array changes which attribute each call reads.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.TEMPERATURE_VIEW, 0, 0);
        // Both temperatures default to 1000.0F when the attribute is absent, and that value goes
        // through the same update path as an explicit one.
        this.setRealTemperature(typedArray.getFloat( 6, 1000.0F));
        this.setApparentTemperature(typedArray.getFloat( 1, 1000.0F));
        // Color and size defaults are the adapter's current values, so an unset attribute leaves
        // whatever the adapter already held.
        this.setFontColorNeutral(typedArray.getColor( 3, this.getFontColorNeutral()));
        this.setFontColorColder(typedArray.getColor( 2, this.getFontColorColder()));
        this.setFontColorWarmer(typedArray.getColor(4, this.getFontColorWarmer()));
        this.setPrimaryFontSize(typedArray.getDimension( 5, this.getPrimaryFontSize()));
        this.setSecondaryFontSize(typedArray.getDimension( 7, this.getSecondaryFontSize()));
        // Re-applies the current scale so the two font sizes just stored reach the TextViews; the
        // size setters themselves resize nothing.
        this.setFontScale(this.getFontScale());
        this.setShowDegreeSymbol(typedArray.getBoolean(8, true));
        this.setAlwaysShowDecimals(typedArray.getBoolean( 0, false));
        // Recycling hands the TypedArray back to the system, so every attribute read must come
        // before this line.
        typedArray.recycle();
    }

    /**
     * Throws when the adapter holds no unit helper, so a helper must be set before this is read.
     */
    public final UnitHelper getUnitHelper() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            // Never reached, because the call above always throws; this line only lets the method
            // end without a return value.
            throw (RuntimeException)null;
        } else {
            UnitHelper unitHelper = adapter.unitHelper;
            if (unitHelper == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("unitHelper");
                throw (RuntimeException)null;
            } else {
                return unitHelper;
            }
        }
    }

    /**
     * Only stores the helper on the adapter and triggers no refresh.
     */
    public final void setUnitHelper(UnitHelper value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.unitHelper = value;
        }
    }

    public final ViewMode getViewMode() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.viewMode;
        }
    }

    /**
     * After storing the mode, the adapter refreshes and both temperatures are pushed again with
     * their current values, so their text is re-rendered for the new mode.
     */
    public final void setViewMode(ViewMode value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.viewMode = value;
            adapter.refresh();
            adapter.updateRealTemperature(adapter.realTemperature);
            adapter.updateApparentTemperature(adapter.apparentTemperature);
        }
    }

    public final boolean getHideEqual() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.hideEqual;
        }
    }

    /**
     * Refreshes right after storing, so the change shows at once.
     */
    public final void setHideEqual(boolean value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.hideEqual = value;
            adapter.refresh();
        }
    }

    public final float getRealTemperature() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.realTemperature;
        }
    }

    /**
     * Goes through updateRealTemperature rather than a plain field write, so the adapter can
     * update the text. getRealTemperature reads the adapter's realTemperature field.
     */
    public final void setRealTemperature(float value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.updateRealTemperature(value);
        }
    }

    public final float getApparentTemperature() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.apparentTemperature;
        }
    }

    public final void setApparentTemperature(float value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.updateApparentTemperature(value);
        }
    }

    public final int getFontColorNeutral() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.fontColorNeutral;
        }
    }

    /**
     * Each color setter stores its value and then calls updateFontColors to recolor the text; the
     * three setters differ only in the field they write.
     */
    public final void setFontColorNeutral(int value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.fontColorNeutral = value;
            adapter.updateFontColors();
        }
    }

    public final int getFontColorColder() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.fontColorColder;
        }
    }

    public final void setFontColorColder(int value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.fontColorColder = value;
            adapter.updateFontColors();
        }
    }

    public final int getFontColorWarmer() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.fontColorWarmer;
        }
    }

    public final void setFontColorWarmer(int value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.fontColorWarmer = value;
            adapter.updateFontColors();
        }
    }

    /**
     * Each subclass decides this itself; it is separate from the alwaysShowDecimals flag kept on
     * the adapter.
     */
    public abstract boolean getShowDecimals();

    public final float getPrimaryFontSize() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.primaryFontSize;
        }
    }

    /**
     * Only stores the size. The TextViews change size on the next setFontScale call, which
     * initialize makes after reading both sizes.
     */
    public final void setPrimaryFontSize(float value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.primaryFontSize = value;
        }
    }

    public final float getSecondaryFontSize() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.secondaryFontSize;
        }
    }

    public final void setSecondaryFontSize(float value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.secondaryFontSize = value;
        }
    }

    /**
     * A percentage: at 100 the stored sizes and margins are applied unchanged.
     */
    public final int getFontScale() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.fontScale;
        }
    }

    /**
     * Text sizes are set in raw pixels (unit 0) as the stored size times value over 100. A primary
     * size of 40 with value 150 gives 40 * 150 / 100 = 60 px, and the secondary size scales the
     * same way.
     */
    public final void setFontScale(int value) {
        TemperatureTextAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            TextView secondaryView = adapter.secondaryView;
            adapter.fontScale = value;
            float primaryFontSize = adapter.primaryFontSize;
            float scale = value;
            adapter.primaryView.setTextSize(0, primaryFontSize * scale / 100.0F);
            secondaryView.setTextSize(0, adapter.secondaryFontSize * scale / 100.0F);
            ViewGroup.LayoutParams layoutParams = secondaryView.getLayoutParams();
            // This cast needs the secondary view to carry LinearLayout params; params of any other
            // type make it throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layoutParams;
            // Margins scale by the same percentage before being passed to sf.K. A top margin of 10
            // with value 150 passes 15.0.
            params.topMargin = sf.K(adapter.secondaryTopMargin * value / 100.0F);
            params.leftMargin = sf.K(adapter.secondaryLeftMargin * value / 100.0F);
        }
    }

    public final boolean getShowDegreeSymbol() {
        TemperatureTextAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.showDegreeSymbol;
        }
    }

    /**
     * Only false changes the layout: the secondary view's left and start margins are replaced by
     * the _3sdp dimension. Passing true stores the flag and leaves the margins as they are.
     */
    public final void setShowDegreeSymbol(boolean value) {
        TemperatureTextAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            TextView secondaryView = adapter.secondaryView;
            adapter.showDegreeSymbol = value;
            if (!value) {
                ViewGroup.LayoutParams layoutParams = secondaryView.getLayoutParams();
                ViewGroup.MarginLayoutParams params = null;
                // Params that are not MarginLayoutParams leave params null, and no margin is
                // written.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams)layoutParams;
                }

                if (params != null) {
                    int margin = adapter.context.getResources().getDimensionPixelSize(R.dimen._3sdp);
                    params.leftMargin = margin;
                    params.setMarginStart(margin);
                }

                secondaryView.setLayoutParams((ViewGroup.LayoutParams)params);
            }
        }
    }

    public final boolean getAlwaysShowDecimals() {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            return adapter.alwaysShowDecimals;
        }
    }

    /**
     * Only stores the flag; unlike setHideEqual, it does not call refresh.
     */
    public final void setAlwaysShowDecimals(boolean value) {
        TemperatureAdapter adapter = this.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw (RuntimeException)null;
        } else {
            adapter.alwaysShowDecimals = value;
        }
    }
}
