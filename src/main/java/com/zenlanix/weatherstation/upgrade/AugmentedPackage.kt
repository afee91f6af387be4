/*
 * Pairs a RevenueCat package with a flag marking it as already owned.
 */
package com.zenlanix.weatherstation.upgrade

import com.revenuecat.purchases.Package

class AugmentedPackage(val pkg: Package) {
    var purchased: Boolean = false
}
