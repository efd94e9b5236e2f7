/*
 * Carries a link and a hash as a ModelResponse and turns them into a GiftLink, with nulls becoming
 * empty strings.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftLink

class FetchLanvoTorLinkResponse(
    val link: String?,
    val hash: String?
) : ModelResponse {
    fun asModel() = GiftLink(
        link = link.orEmpty(),
        hash = hash.orEmpty()
    )
}
