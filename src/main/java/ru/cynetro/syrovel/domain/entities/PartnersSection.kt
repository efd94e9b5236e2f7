/*
 * A serializable partner section with an id, a title and an optional code.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class PartnersSection(val id: String, val title: String, val code: String?) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false
}
