/*
 * Holds a parsed epoch second and nanosecond adjustment and converts them to an InstantValue.
 * Seconds outside InstantValue's range are rejected, and results that end up past its limits are
 * clamped.
 */
package unnamed;

public final class RawInstant implements InstantConvertible {

    public final long epochSecond;

    public final int nanoAdjustment;

    /**
     * Arguments come nanoseconds first and seconds second, the reverse of the field order.
     */
    public RawInstant(final int nanoAdjustment, final long epochSecond) {

        this.epochSecond = epochSecond;
        this.nanoAdjustment = nanoAdjustment;
    }

    @Override
    public final InstantValue toInstant() {

        long v = epochSecond;

        if (v < InstantValue.MIN.seconds || v > InstantValue.MAX.seconds) {
            String msg =
                    "The parsed date is outside the range representable by Instant (Unix epoch second "
                            + epochSecond + ")";
            throw new RangeException(msg);
        }

        long nanos = nanoAdjustment;
        // floorDiv and floorMod split negative adjustments downward. nanoAdjustment -1 gives
        // extraSeconds -1 and nanos 999999999, so epoch second 10 becomes second 9 plus 999999999
        // ns.
        long extraSeconds = Math.floorDiv(nanos, 1000000000L);
        long seconds = v + extraSeconds;

        // the addition overflowed: clamp toward the sign of the epoch second
        if ((v ^ seconds) < 0L && (extraSeconds ^ v) >= 0L) {
            return v > 0L ? InstantValue.MAX : InstantValue.MIN;
        }

        if (seconds < -31557014167219200L) {
            return InstantValue.MIN;
        }

        if (seconds > 31556889864403199L) {
            return InstantValue.MAX;
        }

        return new InstantValue((int) Math.floorMod(nanos, 1000000000L), seconds);
    }
}
