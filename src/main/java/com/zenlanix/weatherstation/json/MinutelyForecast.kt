/*
 * Holds one minute of a forecast: its timestamp as text and a precipitation intensity,
 * serializable and parcelable, with the parsed time computed once at construction.
 */
package com.zenlanix.weatherstation.json

import android.os.Parcelable
import com.zenlanix.weatherstation.helpers.DateTimeHelper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only the constructor properties take part in serialization and parcelling; time is recomputed
 * whenever an instance is rebuilt.
 */
@Parcelize
@Serializable
class MinutelyForecast(val dateTime: String, val precipIntensity: Double) : Parcelable {

    // Derived from dateTime, so it is neither serialized nor parcelled
    @IgnoredOnParcel
    @Transient
    val time = DateTimeHelper.universalDateTimeFormat.parse(dateTime)

}
