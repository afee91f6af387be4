/*
 * Computes a descendant view's bounds in a CoordinatorLayout's coordinate space. It builds a
 * matrix along the parent chain and maps the view's local rectangle through it, reusing a Matrix
 * and a RectF cached per thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorRectHelper {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    /**
     * Recurses up to the coordinator's child first, so offsets compose outermost first: each
     * ancestor subtracts its scroll, then each view adds its left/top and its own transform. A
     * view at left 10 whose parent is at left 0 and scrolled by 4 gets an x offset of 6.
     */
    public static void prepareDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof View) {
            View parent = (View) viewParent;
            if (parent != coordinatorLayout) {
                prepareDescendantMatrix(coordinatorLayout, parent, matrix);
                matrix.preTranslate(-parent.getScrollX(), -parent.getScrollY());
            }
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public static void getDescendantRect(CoordinatorLayout coordinatorLayout, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = (Matrix) matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // A reused matrix must be reset, or the previous call's transform would stack onto
            // this one.
            matrix.reset();
        }
        prepareDescendantMatrix(coordinatorLayout, view, matrix);
        RectF rectF = (RectF) rectFCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFCache.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adds 0.5 before truncating to int, so a mapped edge of 10.6 becomes 11 and 10.4 becomes
        // 10.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }
}
