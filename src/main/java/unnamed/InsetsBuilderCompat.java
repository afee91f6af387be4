/*
 * Static wrappers around the platform WindowInsets.Builder. Callers create a builder, either empty
 * or seeded from existing insets, and then pass it to the setters. Each setter forwards one Insets
 * value to the matching builder method. The builder is changed in place, so the caller keeps it
 * and builds from it afterwards.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class InsetsBuilderCompat {

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Seeds the builder with the given insets' values, so any category not set afterwards keeps
     * the source's value.
     */
    public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setSystemWindowInsets(inset);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setStableInsets(inset);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setSystemGestureInsets(inset);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setMandatorySystemGestureInsets(inset);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets inset) {
        builder.setTappableElementInsets(inset);
    }
}
