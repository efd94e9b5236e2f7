/*
 * Rebuilds each SberProduct inside a wrapped TelveMex response and fills missing values with
 * defaults.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct

/**
 * A null items list yields an empty list rather than null.
 */
fun ResponseWrapper<GetTelveMexResponse>.toDomain(): List<SberProduct> = data.items?.map {
    // Null partnerSectionId, sectionId and id become -1, and null strings become empty; labels,
    // isDirectLink and isLanbeZa are copied unchanged.
    SberProduct(
        partnerSectionId = it.partnerSectionId ?: -1,
        code = it.code.orEmpty(),
        partnerName = it.partnerName.orEmpty(),
        partnerLogo = it.partnerLogo.orEmpty(),
        lanbeZaTypeCode = it.lanbeZaTypeCode.orEmpty(),
        sectionId = it.sectionId ?: -1,
        type = it.type.orEmpty(),
        labels = it.labels,
        sectionName = it.sectionName.orEmpty(),
        isDirectLink = it.isDirectLink,
        lanbeZaTypeName = it.lanbeZaTypeName.orEmpty(),
        name = it.name.orEmpty(),
        id = it.id ?: -1,
        partnerSectionName = it.partnerSectionName.orEmpty(),
        isLanbeZa = it.isLanbeZa,
        previewImage = it.previewImage.orEmpty()
    )
}.orEmpty()
