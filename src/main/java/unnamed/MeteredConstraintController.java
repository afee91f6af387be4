/*
 * Reports a network constraint as unmet when the state read from the tracker is disconnected. On
 * API 26 and later it is also unmet when that state's c flag is false.
 */
package unnamed;

import android.os.Build;

public abstract class MeteredConstraintController implements fq {
    public final uq tracker;

    public MeteredConstraintController(final uq tracker) {
        this.tracker = tracker;
    }

    @Override
    public final mi a(final jr constraints) {
        final jc trackingBlock = new jc(this, null, (byte) 0);
        final gf overflow = gf.SUSPEND;
        final f40 context = f40.e;
        return new mi(trackingBlock, context, -2, overflow);
    }

    /**
     * b runs first, and tracker.a() is read only when b returns true.
     */
    @Override
    public final boolean c(final g62 workSpec) {
        return b(workSpec) && this.isConstraintUnmet(this.tracker.a());
    }

    public int getSchedulingPriority() {
        return 7;
    }

    public boolean isConstraintUnmet(final Object value) {
        final g31 networkState = (g31) value;
        final boolean connected = networkState.a;
        // Below API 26 only the connected flag counts, and the warning is logged on every call.
        if (Build.VERSION.SDK_INT < 26) {
            kw0.e().a(z21.b,
                    "Metered network constraint is not supported before API 26, only checking for connected state.");
            if (!connected) {
                return true;
            }
        } else if (!connected || !networkState.c) {
            return true;
        }
        return false;
    }
}
