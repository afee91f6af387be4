/*
 * Task that calls release on the Releasable given to its constructor when it executes.
 */
package unnamed;

public final class ReleaseAction extends BaseTask2 {
    public final Releasable owner;

    public ReleaseAction(Releasable releasable) {
        this.owner = releasable;
    }

    @Override
    public final void execute() {
        this.owner.release();
    }
}
