/*
 * Snapshot that pairs a tint list and a configuration with the theme's hash code, or 0 when no
 * theme is given, so the theme itself is not retained.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeSnapshot {
    public final Configuration configuration;
    public final int themeHash;
    public final ColorStateList tint;

    public ThemeSnapshot(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.tint = colorStateList;
        this.configuration = configuration;
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
