// Stand-in for Google Play Billing's Purchase (com.android.billingclient is not served). The billing stand-in
// never completes a purchase, so none is ever made; the app names the type in its purchase callback only.
package com.android.billingclient.api

/**
 * Holds nothing, unlike Play Billing's Purchase, which carries the purchase JSON and its
 * signature.
 */
class Purchase
