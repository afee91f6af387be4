/*
 * Relays stage events to a delegate StageObserver while tracking a minimum LifecycleStage.
 */
package unnamed;

public final class RangeTracker {
    public StageObserver delegate;
    public LifecycleStage minimum;

    public final void dispatch(StageOwner owner, StageEvent event) {
        LifecycleStage next = event.targetStage();
        LifecycleStage currentMinimum = minimum;

        // While the delegate runs, minimum holds the lower of the old minimum and the event's
        // target. Moving from a higher stage to a lower one shows the lower stage during the
        // callback, and moving upward keeps the old one.
        minimum = next.compareTo(currentMinimum) < 0 ? next : currentMinimum;
        delegate.onStageChanged(owner, event);
        // After the callback, minimum becomes the target stage, even if that is higher than the
        // value shown during delivery.
        minimum = next;
    }
}
