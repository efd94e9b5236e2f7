package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.rating.Rating

/**
 * Every field except isLanbeZa is nullable, so consumers must handle each missing value;
 * isLanbeZa alone is required.
 */
data class LanbeZaOffer(
    val partnerSectionId: Int?,
    val code: String?,
    val partnerName: String?,
    val detailText: String?,
    val partnerLogo: String?,
    val lanbeZaTypeCode: String?,
    val sectionId: Long?,
    val type: String?,
    val sectionName: String?,
    val lanbeZaTypeName: String?,
    val name: String?,
    val id: Long?,
    val partnerSectionName: String?,
    val isLanbeZa: Boolean,
    val previewImage: String?,
    val labels: List<Label>?,
    val rating: Rating?
)
