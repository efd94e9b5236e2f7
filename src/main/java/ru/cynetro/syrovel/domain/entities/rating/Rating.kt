/*
 * Holds a rating's count and average, both stored as Float.
 */
package ru.cynetro.syrovel.domain.entities.rating

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class Rating(
    val count: Float,
    val avg: Float
) : Entity, Serializable
