// Stand-in for RevenueCat's Offerings, Offering and Package (see Purchases.kt): the offerings and their store
// products (prices, periods) are read from the stand-in's data file offerings.json, next to this file.
package com.revenuecat.purchases

import com.android.billingclient.api.SkuDetails
import org.json.JSONObject

class Package(val identifier: String, val product: SkuDetails)

class Offering(val identifier: String, val availablePackages: List<Package>) {
    operator fun get(identifier: String): Package =
        availablePackages.firstOrNull { it.identifier == identifier }
            ?: throw NoSuchElementException("No package $identifier in offering ${this.identifier}")
}

class Offerings(val current: Offering?) {
    companion object {
        internal const val DATA_FILE = "offerings.json"

        /** Reads the data file from the class path; null if it is not there. */
        internal fun load(): Offerings? {
            val text = Offerings::class.java.getResourceAsStream(DATA_FILE)?.use {
                it.readBytes().toString(Charsets.UTF_8)
            } ?: return null
            val root = JSONObject(text)
            val offerings = root.getJSONObject("offerings")
            val all = offerings.keys().asSequence().associateWith { id ->
                val packages = offerings.getJSONObject(id).getJSONObject("packages")
                Offering(id, packages.keys().asSequence().map { pkg ->
                    Package(pkg, SkuDetails(packages.getJSONObject(pkg).toString()))
                }.toList())
            }
            return Offerings(all[root.optString("current")])
        }
    }
}
