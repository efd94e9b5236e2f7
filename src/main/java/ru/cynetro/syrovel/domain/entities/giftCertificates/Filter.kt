/*
 * Pairs a filter value with an optional name and a selection flag.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificates

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class Filter(
    val value: String,
    val name: String?
) : Entity, Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false
}
