package unnamed;

import android.os.SystemClock;

public final class ClockSource implements TimeSource, Monotonic {
    public final byte kind;

    public ClockSource(byte value) {
        this.kind = value;
    }

    // Kind 1 uses time since boot; other kinds use wall-clock time.
    public long now() {
        switch (this.kind) {
            case 1:
                // Time since boot includes deep sleep and never goes backwards, while wall-clock
                // time can jump when the clock is changed.
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }
}
