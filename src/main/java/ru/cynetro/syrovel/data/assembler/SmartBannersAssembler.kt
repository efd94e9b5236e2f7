package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetSmartBannersResponse
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner

object SmartBannersAssembler : Assembler<List<SmartBanner>> {
    fun assembly(getSmartBannersResponse: GetSmartBannersResponse): List<SmartBanner> {
        // A null list yields an empty list rather than null, and a banner without an action keeps
        // a null action.
        return getSmartBannersResponse.list?.map { dto ->
            SmartBanner(
                dto.contactId,
                dto.title,
                dto.description,
                dto.color,
                dto.image,
                dto.backgroundImage,
                dto.position,
                dto.action?.toDomainSmartBannerAction(),
                dto.textColor,
                dto.eventId
            )
        } ?: emptyList()
    }
}
