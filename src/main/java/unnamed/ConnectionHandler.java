/*
 * Handler callback whose kind picks how owner is treated. Kind 0 treats owner as a
 * TimedRecordManager and cancels a record that has timed out. Every other kind treats owner as a
 * ServiceSupervisor: what 0 drops an idle connection record, unbinding it first if it is still
 * bound, and what 1 forces a disconnect when a bind got no callback in time. Each branch takes the
 * owner's lock before it touches shared state, and in each branch message.obj carries the record
 * or key concerned.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

public final class ConnectionHandler implements Handler.Callback {
    /**
     * 0 selects the timed-record path; every other value, including 1, selects the
     * service-supervisor path.
     */
    public final byte kind;

    public final Object owner;

    public ConnectionHandler(final Object owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private boolean handleTimeout(final Message message) {

        // Only what 0 is handled here. Returning false lets the Handler fall back to its own
        // handleMessage.
        if (message.what != 0) {
            return false;
        }

        TimedRecordManager telemetryConnection = (TimedRecordManager) owner;
        TimedRecord connectionReference = (TimedRecord) message.obj;

        synchronized (telemetryConnection.lock) {

            // The record is cancelled with code 2 only while it is still the current or next one;
            // a late timeout for a record that has been replaced is ignored.
            if (((TimedRecord) telemetryConnection.current) == connectionReference || ((TimedRecord) telemetryConnection.next) == connectionReference) {
                telemetryConnection.cancel(connectionReference, 2);
            }

        }

        return true;
    }

    @Override
    public final boolean handleMessage(final Message message) {

        byte type = kind;
        int what;

        boolean handled = false;

        switch (type) {
            case 0:
                return handleTimeout(message);
            case 1:
            default:
                what = message.what;

                // 0: release an idle connection, 1: a bind attempt timed out
                if (what == 0) {

                    synchronized ((((ServiceSupervisor) owner).connections)) {

                        ServiceKey cnnKey = (ServiceKey) message.obj;
                        HashMap map = ((ServiceSupervisor) owner).connections;

                        ServiceConnectionRecord connectionPool = (ServiceConnectionRecord) map.get(cnnKey);

                        // A record that regained clients before this message ran is kept; only an
                        // idle one is removed.
                        if (connectionPool != null && connectionPool.clients.isEmpty()) {

                            if (connectionPool.bound) {

                                ServiceKey cnnKeyToLog = connectionPool.key;
                                ServiceSupervisor supervisor = connectionPool.supervisor;

                                // Pending what-1 timeout messages for this key are removed before
                                // unbinding, so the timeout branch cannot fire for a released
                                // record.
                                supervisor.handler.removeMessages(1, cnnKeyToLog);
                                ServiceSupervisor owningSupervisor = connectionPool.supervisor;
                                BindingTracker tracker = owningSupervisor.tracker;
                                Context context = owningSupervisor.context;
                                tracker.unbind(context, connectionPool);

                                // State 2 is set after unbinding. The record is then removed from
                                // the map whether or not it was bound.
                                connectionPool.bound = false;
                                connectionPool.state = 2;
                            }

                            ((ServiceSupervisor) owner).connections.remove(cnnKey);
                        }

                    }

                    return true;
                }

                if (what != 1) return handled;

                synchronized (((ServiceSupervisor) owner).connections) {

                    ServiceKey cnnKey = (ServiceKey) message.obj;
                    HashMap map = ((ServiceSupervisor) owner).connections;

                    ServiceConnectionRecord connectionPool = (ServiceConnectionRecord) map.get(cnnKey);

                    if (connectionPool != null) {

                        // Only a record still in state 3 is forced to disconnect; in any other
                        // state the message just returns true.
                        if (connectionPool.state == 3) {

                            String keyText = String.valueOf(cnnKey);
                            Log.e("GmsClientSupervisor",
                                    "Timeout waiting for ServiceConnection callback " + keyText,
                                    new Exception());

                            ComponentName connectionInfo = connectionPool.componentName;
                            if (connectionInfo == null) {
                                cnnKey.getClass();
                                connectionInfo = null;
                            }

                            // When the record has no componentName, a fixed fallback ComponentName
                            // with class name unknown is built, so onServiceDisconnected never
                            // receives null.
                            if (connectionInfo == null) {
                                cnnKey.getClass();
                                connectionInfo = new ComponentName("com.google.android.gms", "unknown");
                            }

                            connectionPool.onServiceDisconnected(connectionInfo);
                        }
                    }
                }

                return true;
        }
    }
}
