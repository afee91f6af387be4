/*
 * Routes one asynchronous result to a target fixed at construction, with kind selecting how. Kinds
 * 0 and 1 handle typeface load results, while 2 and any other kind handle billing results.
 */
package unnamed;

import java.util.ArrayList;

public final class DispatchingConsumer implements ResultAcceptor {
    public final byte kind;
    public final Object target;

    public DispatchingConsumer(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                TypefaceLoadResult result = (TypefaceLoadResult) obj;
                // A null result becomes a TypefaceLoadResult built with -3, so the callback
                // receives an object in place of null.
                if (result == null) {
                    result = new TypefaceLoadResult(-3);
                }
                ((FontResultCallback) this.target).onResult(result);
                break;
            }
            case 1: {
                TypefaceLoadResult result = (TypefaceLoadResult) obj;
                ArrayList replies;
                // The waiting list for the key is read and removed under the lock, so a repeated
                // delivery for the same key finds nothing and returns. The callbacks then run
                // after the lock is released.
                synchronized (PendingCallbacks.lock) {
                    SimpleKeyMap pending = PendingCallbacks.pendingReplies;
                    replies = (ArrayList) pending.get((String) this.target);
                    if (replies == null) {
                        return;
                    }
                    pending.remove((String) this.target);
                }
                // Deliver the result to every caller waiting on this key.
                for (int i = 0; i < replies.size(); i++) {
                    ((ResultAcceptor) replies.get(i)).accept(result);
                }
                break;
            }
            case 2: {
                BillingResult billingResult = (BillingResult) obj;
                ((BillingResponseHandler) this.target).handle(billingResult, new ResultPair(new ArrayList(), new ArrayList()));
                break;
            }
            default:{
                // Kinds other than 0, 1 and 2 land here and treat the object as a BillingResult.
                BillingResult billingResult = (BillingResult) obj;
                ((com.revenuecat.purchases.google.usecase.a) this.target).c(billingResult);
                break;
            }
        }
    }
}
