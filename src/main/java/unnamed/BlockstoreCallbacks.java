/*
 * One class whose behavior depends on the kind byte and on the type of object held in target.
 * Depending on which, it completes location requests, sends Binder calls to the blockstore
 * service, writes nested message fields onto a MessageOutput, or looks up a MessageFactory among
 * two candidates. Each method casts target to the type it needs, so calling a method on an
 * instance built with a different target fails with a ClassCastException. The single-argument
 * constructor also registers the instance as the output's wrapper, which the write methods pass on
 * to nested writers.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import java.nio.charset.Charset;
import java.util.List;

public final class BlockstoreCallbacks implements MessageFactory, MessageProvider {
    public final byte kind;
    public final Object target;

    public BlockstoreCallbacks(MessageOutput codedOutputStream) {
        this.kind = (byte) 2;
        Charset charset = MessageCharsets.charset;
        this.target = codedOutputStream;
        // Storing this instance as the output's wrapper lets writeTo calls for nested messages
        // come back through writeGroup and writeLengthDelimited.
        codedOutputStream.wrapper = this;
    }

    /**
     * Kind 0 completes the request's task with a location, then unregisters the request's
     * listener. Any other kind completes the pending request's task with null.
     */
    public void handleLocation(LocationRequest2 result) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                LocationResult locationResult = (LocationResult) target;
                ResultHolder taskSource = (ResultHolder) result.taskSource;
                List list = locationResult.e;
                int size = list.size();
                Location currentLocation = null;
                // The last location in the result's list is delivered; an empty list delivers
                // null.
                if (size != 0) {
                    currentLocation = (Location) list.get(size - 1);
                }
                taskSource.setResult(currentLocation);
                // The task already has its result before unregistering, so a RemoteException here
                // is swallowed without affecting the caller.
                try {
                    RequestClient client = (RequestClient) result.client;
                    InsetsController.requireNotEmpty("GetCurrentLocation", "Listener type must not be empty");
                    client.unregister(new IdentityKey(result), false, new ResultHolder());
                } catch (RemoteException e) {
                    return;
                }
                return;
            }
            default: {
                PendingRequest pendingRequest = (PendingRequest) target;
                ResultHolder taskSource = (ResultHolder) pendingRequest.request.taskSource;
                taskSource.setResult(null);
            }
        }
    }

    @Override
    public void accept(Object o, Object in) {
        byte kind = this.kind;
        Object target = this.target;
        com.google.android.gms.common.internal.a client = (BlockstoreClient) o;
        ResultHolder taskSource = (ResultHolder) in;
        switch (kind) {
            case 4:
                BlockstoreCallbackStub callback = new BlockstoreCallbackStub(taskSource, (byte) 2);
                BlockstoreProxy proxy = (BlockstoreProxy) client.q();
                ParcelableRequest request = (ParcelableRequest) target;
                Parcel obtain = Parcel.obtain();
                // The interface token must match the descriptor the remote service expects, the
                // same string BlockstoreClient reports.
                obtain.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                obtain.writeStrongBinder(callback);
                // Parcelable arguments are preceded by a presence flag: 0 alone stands for null,
                // and 1 is followed by the object's fields. Only kind 4 allows a null request.
                if (request == null) {
                    obtain.writeInt(0);
                } else {
                    obtain.writeInt(1);
                    request.writeToParcel(obtain, 0);
                }
                proxy.transact(obtain, 13);
                return;
            case 5:
                BlockstoreCallbackStub callback2 = new BlockstoreCallbackStub(taskSource, (byte) 0);
                BlockstoreProxy proxy2 = (BlockstoreProxy) client.q();
                ParcelableBlob blob = (ParcelableBlob) target;
                Parcel obtain2 = Parcel.obtain();
                obtain2.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                obtain2.writeStrongBinder(callback2);
                obtain2.writeInt(1);
                blob.writeToParcel(obtain2, 0);
                proxy2.transact(obtain2, 10);
                return;
            default:
                BlockstoreCallbackStub callback3 = new BlockstoreCallbackStub(taskSource, (byte) 1);
                BlockstoreProxy proxy3 = (BlockstoreProxy) client.q();
                ParcelableToken token = (ParcelableToken) target;
                Parcel obtain3 = Parcel.obtain();
                obtain3.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService");
                obtain3.writeStrongBinder(callback3);
                obtain3.writeInt(1);
                token.writeToParcel(obtain3, 0);
                proxy3.transact(obtain3, 12);
        }
    }

    /**
     * A group field is framed by a start tag (wire type 3) and an end tag (wire type 4) with the
     * same field number, and the nested message is written between them.
     */
    public void writeGroup(int in, Object obj, WriteSink output) throws IOExceptionWrapper {
        MessageInstance writable = (MessageInstance) obj;
        MessageOutput outWriter = (MessageOutput) this.target;
        outWriter.writeTag(in, 3);
        output.writeTo(writable, outWriter.wrapper);
        outWriter.writeTag(in, 4);
    }

    public void writeLengthDelimited(int in, Object obj, WriteSink output) throws IOExceptionWrapper {
        MessageInstance writable = (MessageInstance) obj;
        MessageOutput outWriter = (MessageOutput) this.target;
        // The tag puts the field number above wire type 2; for example, field 3 gives 3 << 3 | 2 =
        // 26. The byte length must be written before the body, so serializedSize is computed
        // first.
        outWriter.writeVarint(in << 3 | 2);
        outWriter.writeVarint(writable.serializedSize(output));
        output.writeTo(writable, outWriter.wrapper);
    }

    @Override
    public RawMessageInfo messageInfoFor(Class cls) {
        // The two factories are tried in order, and the first one that supports the class supplies
        // its message info.
        for (int i = 0; i < 2; i++) {
            MessageFactory factory = ((MessageFactory[]) this.target)[i];
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        // Reached when neither factory supports the class. null is returned only if raise returns
        // normally.
        ErrorReporter2.raise("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public boolean isSupported(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (((MessageFactory[]) this.target)[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    public BlockstoreCallbacks(FusedLocationClient location_client, PendingCallback callback, byte b) {
        // Only the callback and kind are kept; the location client argument is not stored.
        this.kind = b;
        this.target = callback;
    }

    public BlockstoreCallbacks(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
