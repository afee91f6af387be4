/*
 * Mutable row model for one selectable entry in a list.
 */
package com.zenlanix.weatherstation.support

import androidx.annotation.StringRes

data class SupportRequestDataItem(var checked: Boolean, @StringRes var header: Int, var code: String, var value: String) {
    // SupportActivity's rows start checked
    constructor(code: String, @StringRes header: Int, value: String) : this(true, header, code, value)
}
