// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases is not served): a billing service that
// always answers "unpaid". No entitlement is active unless a test itself calls setActiveEntitlementsForTest.
package com.revenuecat.purchases

import android.content.Context
import java.util.UUID

class Purchases private constructor(val appUserID: String) {

    internal var activeEntitlements: Set<String> = emptySet()

    fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        onSuccess(CustomerInfo(EntitlementInfos(activeEntitlements.associateWith { EntitlementInfo(it, true) })))
    }

    companion object {
        private var instance: Purchases? = null

        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "Purchases.configure must be called before Purchases.sharedInstance")

        val isConfigured: Boolean
            get() = instance != null

        fun configure(context: Context, apiKey: String): Purchases {
            return instance ?: Purchases(UUID.randomUUID().toString()).also { instance = it }
        }

        /** For tests only: the app never calls this, so every entitlement stays inactive. */
        fun setActiveEntitlementsForTest(vararg entitlements: String) {
            sharedInstance.activeEntitlements = entitlements.toSet()
        }
    }
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    getCustomerInfo(onError, onSuccess)
