/*
 * Writes a billing error's code and underlying message to the log under the Purchases tag.
 */
package com.zenlanix.weatherstation

import android.util.Log
import com.revenuecat.purchases.PurchasesError

/**
 * Reports a billing error; callers go on with the values they already have.
 */
fun showError(error: PurchasesError) {
    Log.e("Purchases", "Billing error: ${error.code} ${error.underlyingErrorMessage ?: ""}")
}
