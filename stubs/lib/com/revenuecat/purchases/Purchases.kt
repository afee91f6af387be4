// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases is not served): a billing service that
// always answers "unpaid". No entitlement is active unless a test itself calls setActiveEntitlementsForTest.
// The offerings come from the data file offerings.json next to this file; a purchase never completes.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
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

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    val offerings = Offerings.load()
    if (offerings == null) {
        onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "${Offerings.DATA_FILE} is not on the class path"))
    } else {
        onSuccess(offerings)
    }
}

/** There is no store here: every purchase ends as not allowed, and nothing is unlocked. */
fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: Purchase, purchaserInfo: PurchaserInfo) -> Unit
) {
    onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError,
        "No store: the purchase of ${packageToPurchase.identifier} was not completed"), false)
}
