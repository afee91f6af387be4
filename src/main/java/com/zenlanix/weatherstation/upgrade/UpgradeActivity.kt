/*
 * Shows the purchasable packages, with buttons to leave, to open subscription management, and to
 * refresh purchases. Packages are fetched asynchronously from the Purchases SDK into a
 * RecyclerView built in code, and the progress view covers the wait. A refresh runs the
 * entitlements fetch on a plain thread, then returns to the UI thread to fetch and show the
 * offering again.
 */
package com.zenlanix.weatherstation.upgrade

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.zenlanix.weatherstation.databinding.ActivityUpgradeBinding
import com.zenlanix.weatherstation.helpers.BillingHelper
import com.zenlanix.weatherstation.showError
import kotlin.concurrent.thread

/**
 * Lists the packages of the current offering (InventoryAdapter); a tap on one starts its purchase.
 */
class UpgradeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUpgradeBinding
    private lateinit var inventoryList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The list is created in code and added to inAppContainer so that it fills it.
        inventoryList = RecyclerView(this)
        inventoryList.layoutManager = LinearLayoutManager(this)
        binding.inAppContainer.addView(inventoryList,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // OK and Cancel both only close the screen; neither stores anything.
        binding.buttonOk.setOnClickListener { finish() }
        binding.buttonCancel.setOnClickListener { finish() }
        binding.manageSubscriptionsLink.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SUBSCRIPTIONS_URL)))
        }
        binding.fixPurchasesButton.setOnClickListener { fixPurchases() }

        // Without billing support nothing is fetched. The progress view is hidden, the notice is
        // shown and the refresh button is removed, so the list stays empty.
        if (BillingHelper.isBillingSupported()) {
            showOffering()
        } else {
            binding.pleaseWait.visibility = View.GONE
            binding.textBillingNotSupported.visibility = View.VISIBLE
            binding.fixPurchasesButton.visibility = View.GONE
        }
    }

    private fun showOffering() {
        binding.pleaseWait.visibility = View.VISIBLE
        // Only the success callback hides the progress view. On failure, showError receives the
        // error and the progress view stays visible.
        Purchases.sharedInstance.getOfferingsWith(::showError) { offerings ->
            binding.pleaseWait.visibility = View.GONE
            // Without a current offering, the list keeps its previous adapter, or stays empty on
            // first load.
            offerings.current?.let { inventoryList.adapter = InventoryAdapter(this, it) }
        }
    }

    /**
     * Asks the billing service again for the entitlements, bypassing the cache, and rebuilds the
     * list so that packages now owned are marked.
     */
    private fun fixPurchases() {
        // Disabled while fetching, so repeated taps cannot start parallel fetches.
        binding.fixPurchasesButton.isEnabled = false
        binding.fixPurchasesLoadingIndicator.visibility = View.VISIBLE
        // fetchEntitlements is called on a background thread. The views are only touched again
        // inside runOnUiThread, because Android views must be changed on the main thread.
        thread {
            EntitlementsHelper.fetchEntitlements(applicationContext, force = true)
            runOnUiThread {
                binding.fixPurchasesLoadingIndicator.visibility = View.GONE
                binding.fixPurchasesButton.isEnabled = true
                showOffering()
            }
        }
    }

    companion object {
        private const val SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
    }
}
