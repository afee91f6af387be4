/*
 * A Runnable that applies one deferred step to a ViewOperation on behalf of its
 * OperationController. Kind 0 executes the operation. Kind 1 applies the operation's final state
 * to its view, but only while the operation is still in the pending collection. Any other kind
 * removes the operation from both the pending and active collections.
 */
package unnamed;

import android.view.View;

public final class PendingTask implements Runnable {
    public final ViewOperation item;
    public final OperationController owner;
    // Selects which action run() performs.
    public final byte kind;

    public PendingTask(OperationController owner, ViewOperation item, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ViewOperation item = this.item;
        OperationController owner = this.owner;

        switch (kind) {
            case 0:
                owner.execute(item);
                break;
            case 1:
                // If the item was already removed from pending, by a kind-2 task for example, the
                // view is left untouched.
                if (owner.pending.contains(item)) {
                    View view = item.holder.view;
                    ProtoUtil.applyState(item.finalState, view, owner.container);
                }
                break;
            // Removal from both collections ends the controller's tracking of this operation.
            default:
                owner.pending.remove(item);
                owner.active.remove(item);
        }
    }
}
