package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorRectHelper {
    /**
     * Per-thread scratch objects avoid an allocation on every call, and each thread gets its own
     * instance.
     */
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    /**
     * Recurses to the outermost ancestor below the coordinator first. Because every step
     * pre-multiplies, ancestor transforms end up applied after the view's own. Changing the order
     * breaks the mapping.
     */
    public static void prepareDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent2 = view.getParent();
        if (parent2 instanceof View) {
            View parent = (View) parent2;
            if (parent != coordinatorLayout) {
                prepareDescendantMatrix(coordinatorLayout, parent, matrix);
                // A parent's scroll shifts its children the opposite way.
                matrix.preTranslate((float) (-parent.getScrollX()), (float) (-parent.getScrollY()));
            }
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public static void getDescendantRect(CoordinatorLayout coordinatorLayout, View view, Rect rect) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        ThreadLocal threadLocal = matrixCache;
        Matrix matrix2 = (Matrix) threadLocal.get();
        if (matrix2 == null) {
            matrix2 = new Matrix();
            threadLocal.set(matrix2);
        } else {
            // The cached matrix still holds the previous call's result until it is reset.
            matrix2.reset();
        }
        prepareDescendantMatrix(coordinatorLayout, view, matrix2);
        ThreadLocal threadLocal2 = rectFCache;
        RectF rectF = (RectF) threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix2.mapRect(rectF);
        // Rounds half up for positive values, e.g. 10.4 gives 10 and 10.6 gives 11. The cast
        // truncates toward zero, so -0.6 becomes -0.1 and then 0.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }
}
