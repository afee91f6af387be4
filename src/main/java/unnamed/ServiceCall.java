/*
 * Callable that performs one bundle request against the billing service held by a
 * BillingClientCore. It reads the current service reference under the client's lock, then calls
 * the service outside the lock. Every outcome is a Bundle: either the service's reply, or a status
 * bundle for a missing service, a dead binder or any other exception.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class ServiceCall implements Callable {
    public final BillingClientCore client;
    public final String detail;
    public final Bundle params;
    public final int version;
    public final String type;

    public ServiceCall(BillingClientCore client, int version, String type, String detail, BillingListener listener, Bundle params) {
        this.client = client;
        this.version = version;
        this.type = type;
        this.detail = detail;
        this.params = params;
    }

    @Override
    public final Object call() {
        BillingClientCore clientCore = this.client;
        int apiVersion = this.version;
        String requestType = this.type;
        String requestDetail = this.detail;
        Bundle extraParams = this.params;
        try {
            BillingServiceBinder service;
            // Only the read of the service reference is synchronized, so the remote call does not
            // hold the lock.
            synchronized (clientCore.lock) {
                service = clientCore.service;
            }
            // A null service counts as not connected and yields code 107 with SERVICE_DISCONNECTED
            // instead of an exception.
            if (service == null) {
                return BillingBundles.create(107, BillingResults.SERVICE_DISCONNECTED);
            }
            String packageName = clientCore.context.getPackageName();
            return ((BillingServiceProxy) service).requestBundle(apiVersion, packageName, requestType, requestDetail, extraParams);
        } catch (DeadObjectException e) {
            BillingResponse response = BillingResults.SERVICE_DISCONNECTED;
            String truncatedExceptionInfo = BillingLogs.truncatedExceptionInfo(e);
            Bundle result = BillingBundles.create(5, response);
            // The log detail is attached only when truncatedExceptionInfo returns a non-null
            // string.
            if (truncatedExceptionInfo != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", truncatedExceptionInfo);
            }
            return result;
        } catch (Exception e) {
            BillingResponse response = BillingResults.GENERIC_ERROR;
            String truncatedExceptionInfo = BillingLogs.truncatedExceptionInfo(e);
            Bundle result = BillingBundles.create(5, response);
            if (truncatedExceptionInfo != null) {
                result.putString("ADDITIONAL_LOG_DETAILS", truncatedExceptionInfo);
            }
            return result;
        }
    }
}
