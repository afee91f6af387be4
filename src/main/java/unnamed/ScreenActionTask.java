/*
 * Runnable that applies one screen action on a ScreenController: byte 0 acquires the screen and
 * records a screen-on event stamped with the current time, while every other value releases it,
 * sets the state to 0 and records a screen-off event.
 */
package unnamed;

import android.util.Log;

import java.util.Date;

public final class ScreenActionTask implements Runnable {
    public final byte action;
    public final ScreenController controller;

    public ScreenActionTask(ScreenController controller, byte b) {
        this.action = b;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.action;
        ScreenController action = this.controller;
        switch (b) {
            case 0:
                action.acquireScreen();
                action.recordScreenOn(new Date(), action.screenOnState());
                return;
            default:
                Log.d("so", "turnScreenOff called");
                action.releaseScreen();
                action.setScreenState(0);
                action.recordScreenOff(new Date(), action.screenOffState());
                return;
        }
    }
}
