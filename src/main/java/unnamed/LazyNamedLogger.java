/*
 * Logger that stands in under a name until a real delegate is set. Every logging call and level
 * check goes to resolveLogger. That method picks the delegate when it is present, else Loggers.NOP
 * when useNoop is set, else a lazily built FallbackLogger tied to this instance and the event
 * queue. Equality and hashing use the name only, and checkLogMethod caches a reflective lookup of
 * the delegate's log method.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public final class LazyNamedLogger implements Logger {

    public final String name;

    public final LinkedBlockingQueue queue;

    public final boolean useNoop;

    /**
     * Volatile so a delegate set on one thread is seen by callers on others. Once set, it takes
     * priority over both fallbacks.
     */
    public volatile Logger delegate;

    public Method logMethod;

    /**
     * Null until checkLogMethod first runs; after that it caches whether the delegate has
     * log(LogEvent).
     */
    public Boolean hasLogMethod;

    public FallbackLogger fallbackLogger;

    public LazyNamedLogger(String name, LinkedBlockingQueue queue, boolean useNoop) {
        this.name = name;
        this.queue = queue;
        this.useNoop = useNoop;
    }

    @Override
    public final boolean isDebugEnabled() {
        return this.resolveLogger().isDebugEnabled();
    }

    public final Logger resolveLogger() {
        if (this.delegate != null) {
            return this.delegate;
        } else if (this.useNoop) {
            return Loggers.NOP;
        } else {
            // Built on first need and then reused, so later calls share one FallbackLogger holding
            // this logger, its name and the queue.
            if (this.fallbackLogger == null) {
                FallbackLogger fallback = new FallbackLogger();
                fallback.substituteLogger = this;
                fallback.name = this.name;
                fallback.eventQueue = this.queue;
                this.fallbackLogger = fallback;
            }

            return this.fallbackLogger;
        }
    }

    @Override
    public final boolean isErrorEnabled() {
        return this.resolveLogger().isErrorEnabled();
    }

    @Override
    public final void debug(String message, Throwable error) {
        this.resolveLogger().debug(message, error);
    }

    @Override
    public final void error(String message, Throwable error) {
        this.resolveLogger().error(message, error);
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances are equal only when they are of exactly this class and have equal names.
        // The delegate and queue play no part, which matches hashCode.
        return this == other
                || other != null && LazyNamedLogger.class == other.getClass()
                && this.name.equals(((LazyNamedLogger) other).name);
    }

    @Override
    public final void info(String message) {
        this.resolveLogger().info(message);
    }

    @Override
    public final void trace(String message) {
        this.resolveLogger().trace(message);
    }

    @Override
    public final void warn(String message) {
        this.resolveLogger().warn(message);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isInfoEnabled() {
        return this.resolveLogger().isInfoEnabled();
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final boolean isEnabledForLevel(int level) {
        return this.resolveLogger().isEnabledForLevel(level);
    }

    @Override
    public final boolean isTraceEnabled() {
        return this.resolveLogger().isTraceEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return this.resolveLogger().isWarnEnabled();
    }

    public final boolean checkLogMethod() {
        // Computed once; later calls return the cached answer even if the delegate is replaced
        // afterwards.
        if (this.hasLogMethod != null) {
            return this.hasLogMethod;
        } else {
            try {
                // Requires delegate to be non-null here; otherwise a NullPointerException is
                // thrown before getMethod is reached.
                this.logMethod = this.delegate.getClass().getMethod("log", LogEvent.class);
                this.hasLogMethod = Boolean.TRUE;
            } catch (NoSuchMethodException e) {
                this.hasLogMethod = Boolean.FALSE;
            }

            return this.hasLogMethod;
        }
    }
}
