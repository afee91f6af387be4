/*
 * Holds a View for WidgetViewBase and adds no behaviour of its own.
 */
package unnamed;

import android.view.View;

public final class WidgetViewHolder extends WidgetViewBase {
    public WidgetViewHolder(View view) {
        super(view);
    }
}
