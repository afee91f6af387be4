// Stand-in for RevenueCat's older PurchaserInfo (see Purchases.kt). Only the purchase callback names it;
// the stand-in never completes a purchase, so none is ever made.
package com.revenuecat.purchases

class PurchaserInfo
