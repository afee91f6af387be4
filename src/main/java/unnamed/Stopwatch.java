/*
 * Measures elapsed time from a Ticker and formats it to four significant digits in the largest
 * unit that fits. start records the ticker reading, and toString adds the running span, if any, to
 * the accumulated total.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public final Ticker ticker;
    public boolean running;
    public long startTime;
    public long accumulated;

    public Stopwatch(Ticker ticker) {
        this.ticker = ticker;
    }

    public final void start() {
        if (!running) {
            running = true;
            // Starting while already running reports the problem and keeps the original startTime.
            startTime = ticker.read();
        } else {
            ErrorReporter.report("This stopwatch is already running.");
        }
    }

    @Override
    public final String toString() {
        // Ticker readings are treated as nanoseconds, since the total is compared against
        // nanosecond unit sizes.
        long accumulatedTime = running ? ticker.read() - startTime + accumulated : accumulated;

        TimeUnit accumulatedTimeUnit = TimeUnit.NANOSECONDS;

        // Picks the largest unit that holds at least one whole unit; a total under one microsecond
        // stays in nanoseconds.
        if (accumulatedTime / TimeUnit.DAYS.toNanos(1L) > 0L) {
            accumulatedTimeUnit = TimeUnit.DAYS;
        } else if (accumulatedTime / TimeUnit.HOURS.toNanos(1L) > 0L) {
            accumulatedTimeUnit = TimeUnit.HOURS;
        } else if (accumulatedTime / TimeUnit.MINUTES.toNanos(1L) > 0L) {
            accumulatedTimeUnit = TimeUnit.MINUTES;
        } else if (accumulatedTime / TimeUnit.SECONDS.toNanos(1L) > 0L) {
            accumulatedTimeUnit = TimeUnit.SECONDS;
        } else if (accumulatedTime / TimeUnit.MILLISECONDS.toNanos(1L) > 0L) {
            accumulatedTimeUnit = TimeUnit.MILLISECONDS;
        } else if (accumulatedTime / TimeUnit.MICROSECONDS.toNanos(1L) > 0L) {
            accumulatedTimeUnit = TimeUnit.MICROSECONDS;
        }

        // Example: 1,500,000,000 ns selects SECONDS, divides by 1,000,000,000 to get 1.5 and
        // prints "1.500 s"; 90,000,000,000 ns prints "1.500 min".
        double accumulatedTimeUnitValue = (double) accumulatedTime / (double) TimeUnit.NANOSECONDS.convert(1L, accumulatedTimeUnit);
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale is.
        String digitString = String.format(Locale.ROOT, "%.4g", accumulatedTimeUnitValue);

        String unitString;

        switch (accumulatedTimeUnit) {
            case NANOSECONDS:
                unitString = "ns";
                break;
            case MICROSECONDS:
                unitString = "μs";
                break;
            case MILLISECONDS:
                unitString = "ms";
                break;
            case SECONDS:
                unitString = "s";
                break;
            case MINUTES:
                unitString = "min";
                break;
            case HOURS:
                unitString = "h";
                break;
            case DAYS:
                unitString = "d";
                break;
            default:
                throw new AssertionError();
        }

        return digitString + " " + unitString;
    }
}
