/*
 * Holds one product record as an immutable value that is both an Entity and Java-serializable.
 */
package ru.cynetro.syrovel.domain.entities.telveMex

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Label

/**
 * Only the two flags are non-null; serializing a non-null labels list needs each Label to be
 * serializable.
 */
data class SberProduct(
    val partnerSectionId: Long?,
    val code: String?,
    val partnerName: String?,
    val partnerLogo: String?,
    val lanbeZaTypeCode: String?,
    val sectionId: Long?,
    val type: String?,
    val labels: List<Label>?,
    val sectionName: String?,
    val isDirectLink: Boolean,
    val lanbeZaTypeName: String?,
    val name: String?,
    val id: Long?,
    val partnerSectionName: String?,
    val isLanbeZa: Boolean,
    val previewImage: String?
) : Entity, Serializable
