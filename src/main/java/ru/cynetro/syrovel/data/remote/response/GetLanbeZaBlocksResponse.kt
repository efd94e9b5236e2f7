/*
 * Holds the LanbeZa blocks reply: filters, messages, blocks, tabs, a total count and a banner,
 * each nullable.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.telveMex.TelveMexBanner

data class GetLanbeZaBlocksResponse(
    val filters: List<LanbeZaFilter>?,
    val messages: List<String>?,
    val blocksSber: List<BlockSber>?,
    val tabs: List<Tabs>?,
    val totalCount: Int?,
    val bankProductBanner: TelveMexBanner?
) : ModelResponse
