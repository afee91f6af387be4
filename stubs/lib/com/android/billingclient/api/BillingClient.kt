// Stand-in for Google Play Billing's BillingClient (com.android.billingclient is not served): only the
// product type constant that the app reads. The RevenueCat stand-in (com.revenuecat.purchases) does the work.
package com.android.billingclient.api

/**
 * Unlike Play Billing's class, this stub has no methods, and SkuType holds only SUBS, not INAPP.
 */
abstract class BillingClient {
    object SkuType {
        const val SUBS = "subs"
    }
}
