/*
 * Click listener for dialog buttons whose type byte picks the action. Type 9 dismisses the dialog;
 * every other type, including values outside 0 to 9, cancels it.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenlanix.weatherstation.MainActivity;
import com.zenlanix.weatherstation.SettingsActivity;

import java.util.List;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final byte type;

    /**
     * Fixes type 9, so a click dismisses the dialog instead of cancelling it.
     */
    public DialogCancelListener(Thunk thunk) {
        this.type = 9;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            case 2:
                dialogInterface.cancel();
                return;
            case 3:
                dialogInterface.cancel();
                return;
            case 4:
                dialogInterface.cancel();
                return;
            case 5: {
                int state = SettingsActivity.sharedState;
                dialogInterface.cancel();
                return;
            }
            case 6: {
                int state = SettingsActivity.sharedState;
                dialogInterface.cancel();
                return;
            }
            case 7: {
                int state = SettingsActivity.sharedState;
                dialogInterface.cancel();
                return;
            }
            case 8:
                dialogInterface.cancel();
                return;
            case 9: {
                // Under the Android DialogInterface contract, dismiss, unlike cancel, does not
                // fire the dialog's cancel listener.
                dialogInterface.dismiss();
                List list = MainActivity.enabledPrefKeys;
                return;
            }
            default:
                dialogInterface.cancel();
                return;
        }
    }

    /**
     * Takes the type byte directly; any value other than 9 results in cancel.
     */
    public DialogCancelListener(byte b) {
        this.type = b;
    }
}
