/*
 * Holds two image strings, default and hover, serializable as one value.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class Images(
    val default: String,
    val hover: String
) : Serializable
