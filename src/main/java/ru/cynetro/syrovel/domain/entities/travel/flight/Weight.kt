/*
 * Pairs an integer amount with a unit string, and can be written with Java serialization.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import java.io.Serializable

data class Weight(
    val value: Int,
    val unit: String
) : Serializable
