/*
 * Looks up Drawable.getOpticalInsets and the left, top, right and bottom fields of
 * android.graphics.Insets once, in the static initializer. If any of them is missing, all five
 * references are set back to null and available stays false.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InsetsReflection {
    public static Method opticalInsetsGetter;
    public static Field leftField;
    public static Field topField;
    public static Field rightField;
    public static Field bottomField;

    public static boolean available = false;

    static {
        try {
            Class<?> insetsClass = Class.forName("android.graphics.Insets");
            opticalInsetsGetter = Drawable.class.getMethod("getOpticalInsets");
            leftField = insetsClass.getField("left");
            topField = insetsClass.getField("top");
            rightField = insetsClass.getField("right");
            bottomField = insetsClass.getField("bottom");
            // Set only after every lookup succeeds, so a true value guarantees that all five
            // references are non-null.
            available = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException exception) {
            opticalInsetsGetter = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
        }
    }
}
