/*
 * Decodes a JSON object whose "observations" key holds an array of Observation entries.
 */
package com.zenlanix.weatherstation.wunderground

import kotlinx.serialization.Serializable

@Serializable
class Observations(
    val observations: Array<Observation>
)
