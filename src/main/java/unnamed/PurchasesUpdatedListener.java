/*
 * Callback that receives a billing result together with the affected purchases.
 */
package unnamed;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
