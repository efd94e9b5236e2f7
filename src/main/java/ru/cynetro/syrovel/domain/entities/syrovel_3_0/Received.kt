/*
 * Holds a from-to pair of longs plus delimiter and currency strings as serializable data.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class Received(
    val from: Long,
    val to: Long,
    val delimiter: String,
    val currency: String,
) : Serializable
