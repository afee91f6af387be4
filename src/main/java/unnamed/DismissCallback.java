/*
 * Adapts a Kotlin no-argument function into a dialog dismiss listener: each dismissal runs the
 * stored function and ignores which dialog was dismissed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissCallback implements DialogInterface.OnDismissListener {

    public final kotlin.jvm.functions.Function0 action;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.action.invoke();
    }

    public DismissCallback(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }
}
