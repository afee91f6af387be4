/*
 * Maps a ViewGroup to a ContainerIterator built with kind byte 7, and any other input, null
 * included, to null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupMapper implements UnaryFunction {

    public static final ViewGroupMapper INSTANCE = new ViewGroupMapper();

    @Override
    public final Object invoke(Object view) {
        if (!(view instanceof ViewGroup)) {
            view = null;
        }
        ViewGroup vg = (ViewGroup)view;
        if (vg != null) {
            return new ContainerIterator(vg, (byte) 7);
        }
        return null;
    }
}
