/*
 * An immutable value that pairs a drawable with its source, source kind, an optional color filter,
 * a label and two flags. Equality and hashing cover all seven fields, and a() returns the source
 * as ql0 requires.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableResult extends ql0 {

    public final Drawable drawable;

    public final pl0 source;

    public final hv sourceKind;

    public final pz0 colorFilter;

    public final String label;

    public final boolean cached;

    public final boolean visible;

    public DrawableResult(
            Drawable drawable,
            pl0 source,
            hv sourceKind,
            pz0 colorFilter,
            String label,
            boolean cached,
            boolean visible) {
        this.drawable = drawable;
        this.source = source;
        this.sourceKind = sourceKind;
        this.colorFilter = colorFilter;
        this.label = label;
        this.cached = cached;
        this.visible = visible;
    }

    @Override
    public final pl0 a() {
        return source;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawableResult)) {
            return false;
        }
        DrawableResult br = (DrawableResult)other;
        Drawable d = br.drawable;

        // sourceKind is compared by reference with ==. The other object fields go through
        // areEqual, which handles nulls and otherwise calls equals.
        return kotlin.jvm.internal.Intrinsics.areEqual(drawable, d)
        && kotlin.jvm.internal.Intrinsics.areEqual(source, br.source)
        && sourceKind == br.sourceKind
        && kotlin.jvm.internal.Intrinsics.areEqual(colorFilter, br.colorFilter)
        && kotlin.jvm.internal.Intrinsics.areEqual(label, br.label)
        && cached == br.cached
        && visible == br.visible;
    }

    @Override
    public final int hashCode() {
        // drawable, source and sourceKind are hashed without a null check, so a null in any of
        // them makes hashCode throw, though equals accepts it. colorFilter and label may be null
        // and then add 0.
        int result = drawable.hashCode();
        result = 31 * result + source.hashCode();
        result = 31 * result + sourceKind.hashCode();
        pz0 cf = this.colorFilter;
        result = 31 * result + (cf != null ? cf.hashCode() : 0);
        String s = this.label;
        result = 31 * result + (s != null ? s.hashCode() : 0);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (cached ? 1231 : 1237);

        return 31 * result + (visible ? 1231 : 1237);
    }
}
