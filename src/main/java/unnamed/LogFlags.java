/*
 * Holds one shared atomic flag, set to false when the class is first loaded.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class LogFlags {
    public static final AtomicBoolean initialized;

    static {
        Logger.getLogger(LogFlags.class.getName());
        initialized = new AtomicBoolean(false);
    }
}
