/*
 * Serializable section with id, title, code, sort order and image, plus a selection flag.
 */
package ru.cynetro.syrovel.domain.entities.partners

import java.io.Serializable

data class PartnersAndOfferSection(
        val id: String,
        val title: String,
        val code: String,
        val sort: Int,
        val image: String
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelected = false
}
