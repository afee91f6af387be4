// Stand-in for RevenueCat's PurchasesError and PurchasesErrorCode (see Purchases.kt).
package com.revenuecat.purchases

enum class PurchasesErrorCode { PurchaseCancelledError, PurchaseNotAllowedError, StoreProblemError, UnknownError }

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    /**
     * The message is the code's name here, while RevenueCat gives the code's description text.
     */
    val message: String get() = code.name
    override fun toString(): String = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage)"
}
