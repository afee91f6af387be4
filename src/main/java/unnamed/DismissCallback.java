package unnamed;

import android.content.DialogInterface;

/**
 * Forwards a dialog dismissal to the action and ignores which dialog it was.
 */
public final class DismissCallback implements DialogInterface.OnDismissListener {

    public final DismissAction action;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.action.invoke();
    }

    public DismissCallback(DismissAction action) {
        this.action = action;
    }
}
