// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient is not served): a store product
// read from its JSON, here from the billing stand-in's data file (com/revenuecat/purchases/offerings.json).
package com.android.billingclient.api

import org.json.JSONObject

class SkuDetails(jsonSkuDetails: String) {
    private val json = JSONObject(jsonSkuDetails)

    /**
     * A missing key throws JSONException here, while Play Billing's SkuDetails getters use
     * optString and give an empty string.
     */
    val type: String get() = json.getString("type")
    val title: String get() = json.getString("title")
    val description: String get() = json.getString("description")
    val price: String get() = json.getString("price")
    val subscriptionPeriod: String get() = json.optString("subscriptionPeriod")
    val freeTrialPeriod: String get() = json.optString("freeTrialPeriod")
}
