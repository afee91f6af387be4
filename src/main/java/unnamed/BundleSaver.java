/*
 * Passes saved-state requests straight to its delegate. The owner view and config are kept but not
 * used by onSaveState.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSaver implements BundleHandler {
    public final BundleHandler delegate;
    public final StateConfig config;
    public final ViewBase owner;

    public BundleSaver(ViewBase owner, BundleHandler delegate, StateConfig config) {
        this.owner = owner;
        this.delegate = delegate;
        this.config = config;
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        this.delegate.onSaveState(bundle);
    }
}
