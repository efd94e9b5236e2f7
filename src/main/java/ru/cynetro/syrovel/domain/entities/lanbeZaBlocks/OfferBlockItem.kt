package ru.cynetro.syrovel.domain.entities.lanbeZaBlocks

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.rating.Rating

/**
 * Only type, id and isLanbeZa are required. Every other field is nullable, so consumers must
 * handle absent values.
 */
data class OfferBlockItem(
    val partnerSectionId: Int?,
    val code: String?,
    val partnerName: String?,
    val detailText: String?,
    val partnerLogo: String?,
    val lanbeZaTypeCode: String?,
    val sectionId: Long?,
    val type: OfferBlockType,
    val sectionName: String?,
    val lanbeZaTypeName: String?,
    val name: String?,
    val id: Long,
    val partnerSectionName: String?,
    val isLanbeZa: Boolean,
    val previewImage: String?,
    val labels: List<Label>?,
    val rating: Rating?
) : LanbeZaBlock
