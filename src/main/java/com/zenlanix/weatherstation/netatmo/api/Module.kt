/*
 * Serializable module record that converts its integer type code into a ModuleType once, when the
 * object is built.
 */
package com.zenlanix.weatherstation.netatmo.api

import kotlinx.serialization.Serializable

@Serializable
data class Module(
    override val id: String,
    override val name: String,
    val type: Int
) : BaseType {
    val moduleType: ModuleType = ModuleType.fromInt(type)
}
