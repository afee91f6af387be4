/*
 * Binds to the blockstore service by supplying the values the base client asks for: its interface
 * descriptor, start action, feature list, a fixed version number and a binder-to-proxy conversion.
 * BlockstoreCallbacks sends its transactions through the proxy this client returns.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class BlockstoreClient extends com.google.android.gms.common.internal.a {

    @Override
    public final int e() {
        return 17895000;
    }

    @Override
    public final IInterface m(IBinder iBinder) {
        // A null binder yields no interface. A binder from the same process that already
        // implements the interface is used directly. Any other binder is wrapped in a
        // BlockstoreProxy that makes remote transactions.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
        if (queryLocalInterface instanceof BlockstoreProxy) {
            return (BlockstoreProxy) queryLocalInterface;
        }
        return new BlockstoreProxy(iBinder);
    }

    @Override
    public final ApiFeature[] o() {
        return CoroutineUtils.blockstoreFeatures;
    }

    @Override
    public final String r() {
        return "com.google.android.gms.auth.blockstore.internal.IBlockstoreService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.auth.blockstore.service.START";
    }

    @Override
    public final boolean t() {
        return true;
    }

    public BlockstoreClient(Context context, Looper loop, int i, ClientConfig clientSettings, ConnectionListener connectionCallbacks, FailureListener onConnectionFailedListener) {
        super(context, loop, i, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
