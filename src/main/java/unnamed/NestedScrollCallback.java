/*
 * Extends NestedScrollingParent2 with an onNestedScroll overload that also takes an int[] consumed
 * array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallback extends androidx.core.view.NestedScrollingParent2 {
    void onNestedScroll(
        View target,
        int dxConsumed,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        int type,
        int[] consumed
    );
}
