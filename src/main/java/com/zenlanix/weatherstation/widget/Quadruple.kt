/*
 * Serializable four-value tuple, like Pair with two more typed components.
 */
package com.zenlanix.weatherstation.widget

import kotlinx.serialization.Serializable

@Serializable
data class Quadruple<A, B, C, D> (val first : A, val second : B, val third : C, val fourth : D)
