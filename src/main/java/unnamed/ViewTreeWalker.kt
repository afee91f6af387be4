/*
 * Lazily yields this view first, then, for a ViewGroup, whatever ViewTreeIterator produces from
 * its children.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun View.walkViewTree(): Sequence<View> {
    val view = this
    return sequence {
        yield(view)
        if (view is ViewGroup) yieldAll(ViewTreeIterator(view.children.iterator()))
    }
}
