/*
 * Lists four RevenueCat packages from an offering in a RecyclerView and starts a purchase when a
 * row is tapped. Each package is wrapped in an AugmentedPackage whose purchased flag is copied
 * from EntitlementsHelper once, when the adapter is built. Binding fills the title, description
 * and a price text, and owned rows are disabled and drawn at half opacity. A successful purchase
 * refetches entitlements, writes preference flags and rebinds every row.
 */
package com.zenlanix.weatherstation.upgrade

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zenlanix.weatherstation.R
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.purchasePackageWith

class InventoryAdapter(val activity: Activity, offering: Offering)
    : RecyclerView.Adapter<InventoryAdapter.PackageViewHolder>() {

    /**
     * The order here fixes row positions; both pro packages read the same pro entitlement, so
     * owning either marks both as purchased.
     */
    private val packageList: List<AugmentedPackage> = listOf(
            AugmentedPackage(offering.get("button")).apply {
                purchased = EntitlementsHelper.hasButtonEntitlement
            },
            AugmentedPackage(offering.get("pro_sub")).apply {
                purchased = EntitlementsHelper.hasProEntitlement
            },
            AugmentedPackage(offering.get("premium_sub")).apply {
                purchased = EntitlementsHelper.hasPremiumEntitlement
            },
            AugmentedPackage(offering.get("pro_lifetime")).apply {
                purchased = EntitlementsHelper.hasProEntitlement
            }
    )

    override fun getItemCount() = packageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(R.layout.inventory_item, parent, false)
        return PackageViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun getItem(position: Int): AugmentedPackage? {
        // With four fixed entries the list is never empty, so this indexes directly and an
        // out-of-range position throws.
        return if (packageList.isEmpty()) null else packageList[position]
    }


    /**
     * Called when a SkuDetails list item is clicked
     */
    fun onSkuDetailsClicked(item: Package) {
        // The error callback is empty, so a failed or cancelled purchase leaves the list
        // unchanged.
        Purchases.sharedInstance.purchasePackageWith(activity,
                item,
                { error: PurchasesError, userCancelled: Boolean ->
                    // Errors and cancellations are ignored
                },
                { product: Purchase, purchaserInfo: PurchaserInfo ->
                    EntitlementsHelper.fetchEntitlements(activity, true)
                    // isUpdateRequired is always set after a purchase; refresh frequency "15" is
                    // stored only when the premium flag reads true at this point.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().apply {
                        putBoolean("isUpdateRequired", true)
                        if (EntitlementsHelper.hasPremiumEntitlement) {
                            putString("refresh_frequency_key", "15")
                        }

                    }.apply()
                    // Rows are rebound, but the purchased flags stay as they were computed when
                    // the adapter was built.
                    notifyDataSetChanged()
                })
    }

    /**
     * ViewHolder for our RecyclerView that manages the visual representation of an item.
     */
    inner class PackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sku_title: AppCompatTextView = view.findViewById(R.id.sku_title)
        val sku_description: AppCompatTextView = view.findViewById(R.id.sku_description)
        val sku_price: AppCompatTextView = view.findViewById(R.id.sku_price)

        fun bind(item: AugmentedPackage?) {
            val res = itemView.resources

            // A subscription with a free trial, period "P1M" and price "$2.99" yields the trial
            // label, a newline, then "$2.99/" plus the month label; other periods show the bare
            // price, and non-subscriptions show only the price.
            fun priceText(item: SkuDetails): String {
                var p = ""
                if (item.type == BillingClient.SkuType.SUBS) {
                    if (!item.freeTrialPeriod.isNullOrBlank()) {
                        p += "${res.getString(R.string.label_free_trial_then)}\n"
                    }
                    p += when (item.subscriptionPeriod) {
                        "P1W" -> item.price + "/" + res.getString(R.string.label_week)
                        "P1M" -> item.price + "/" + res.getString(R.string.label_month)
                        "P1Y" -> item.price + "/" + res.getString(R.string.label_year)
                        else -> item.price
                    }
                } else {
                    p = item.price
                }
                return p
            }

            item?.let {
                val sku = it.pkg.product
                // A package without a product leaves the row's views as they were; titles must
                // contain "(" because the title is cut at its index.
                if (sku != null) {
                    // Drop the app name that the store appends in parentheses
                    sku_title.text = (sku.title.let { it.substring(0, it.indexOf("(")) })
                    sku_description.text = (sku.description)
                    sku_price.text = (priceText(sku))
                    // onDisabled receives the enabled state: true restores full opacity and false
                    // halves it, matching isEnabled.
                    itemView.isEnabled = !it.purchased
                    onDisabled(!it.purchased, res)
                }
            }
        }

        private fun onDisabled(enabled: Boolean, res: Resources) {
            if (enabled) {
                itemView.alpha = 1.0f
            } else {
                itemView.alpha = .5f

            }
        }

        init {
            // The row looks up its package by current adapter position at click time, so a
            // recycled holder always buys the package it now shows.
            view.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item != null)
                    onSkuDetailsClicked(item.pkg)
            }
        }

    }
}
