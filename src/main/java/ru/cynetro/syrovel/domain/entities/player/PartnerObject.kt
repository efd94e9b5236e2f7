/*
 * Serializable partner holding a nullable id, name and image.
 */
package ru.cynetro.syrovel.domain.entities.player

import java.io.Serializable

data class PartnerObject(
        val id: Int?,
        val name: String?,
        val image: String?
) : Serializable
