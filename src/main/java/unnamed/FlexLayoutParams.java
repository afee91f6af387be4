/*
 * Layout params that add an ExtraInfo slot to FlexBaseParams. Each constructor just forwards to
 * the matching superclass constructor, so extraInfo starts null until something assigns it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends FlexBaseParams {

    public ExtraInfo extraInfo;

    public FlexLayoutParams(final int width, final int height) {
        super(width, height);
    }

    public FlexLayoutParams(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayoutParams(final ViewGroup.LayoutParams source) {
        super(source);
    }

    public FlexLayoutParams(final ViewGroup.MarginLayoutParams other) {
        super(other);
    }
}
