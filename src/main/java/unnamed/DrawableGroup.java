/*
 * Node that draws a list of child nodes as one group, calling each child in list order with the
 * same state, alpha and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class DrawableGroup extends DrawableNode {
    public final ArrayList children;

    public final Matrix matrix;

    public DrawableGroup(final ArrayList children, final Matrix matrix) {
        super();
        this.children = children;
        this.matrix = matrix;
    }

    @Override
    public final void draw(final Matrix parentViewMatrix, final DrawState state, final int alpha, final Canvas canvas) {

        Iterator iterator = children.iterator();
        DrawableNode node;

        while (iterator.hasNext()) {
            node = (DrawableNode) iterator.next();
            // Children receive this group's own matrix as their parent matrix, so the group's
            // transform applies to each of them.
            node.draw(matrix, state, alpha, canvas);
        }
    }
}
