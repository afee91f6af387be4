/*
 * Draws a divider beneath RecyclerView items. Offsets reserve dividerHeight below each qualifying
 * child, and drawing fills that same gap. hasDividerBelow decides for both, so the reserved space
 * and the drawn dividers stay matched.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LastItemDividerDecoration extends ItemDecorationBase {
	public Drawable divider;
	public int dividerHeight;
	public final DividerSource source;
	public boolean showLastDivider;

	public LastItemDividerDecoration(DividerSource divider) {
		source = divider;
		showLastDivider = true;
	}

	@Override
	public final void computeItemOffsets(Rect outRect, View view, RecyclerView parent) {
		if (this.hasDividerBelow(view, parent)) {
			// Space is reserved even when divider is null, which leaves an empty gap.
			outRect.bottom = dividerHeight;
		}
	}

	@Override
	public final void drawDecorations(Canvas c, RecyclerView parent) {
		if (divider != null) {
			int childCount = parent.getChildCount();
			int width = parent.getWidth();
			for(int i = 0; i < childCount; ++i) {
				View childAt = parent.getChildAt(i);
				if (hasDividerBelow(childAt, parent)) {
					int intY = (int) childAt.getY();
					int childHeight = childAt.getHeight();
					// The divider spans the full parent width starting at the child's bottom. For
					// example, a child at y 100 with height 50 and dividerHeight 4 gets bounds
					// from 150 to 154.
					divider.setBounds(0, childHeight + intY, width, dividerHeight + intY + childHeight);
					divider.draw(c);
				}
			}
		}

	}

	// The last child follows showLastDivider; any other child needs the next one to accept a divider too.
	public final boolean hasDividerBelow(View view, RecyclerView parent) {
		boolean showDivider;
		ItemViewHolder holder = parent.getChildViewHolder(view);
		if (holder instanceof DividerItem && ((DividerItem) holder).showDivider) {
			showDivider = this.showLastDivider;
			int nextPosition = parent.indexOfChild(view);
			// The index counts attached children only, so the last visible child, rather than the
			// last adapter item, uses showLastDivider.
			if(nextPosition >= parent.getChildCount() + -1) {
				return showDivider;
			}
			ItemViewHolder nextHolder = parent.getChildViewHolder(parent.getChildAt(nextPosition + 1));
			// A following item that is not a DividerItem, or one that hides the previous divider,
			// suppresses this divider.
			if(nextHolder instanceof DividerItem && !((DividerItem) nextHolder).hidesPreviousDivider) {
				return true;
			}
		}
		return false;
	}
}
