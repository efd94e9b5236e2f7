/*
 * Carries a rating status as a nullable string, left unparsed here.
 */
package ru.cynetro.syrovel.domain.entities.rating

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class RatingInfo(val status: String?) : Entity, Serializable
