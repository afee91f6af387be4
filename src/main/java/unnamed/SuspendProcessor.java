/*
 * Single-method contract taking a value collector and a continuation, and returning an Object.
 */
package unnamed;

public interface SuspendProcessor {
    Object process(ValueCollector collector, SuspendContinuation continuation);
}
