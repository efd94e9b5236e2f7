package ru.ixrenia.sdk.api.network.entities

/**
 * A feedback campaign as the server lists it: started by the name of its first targeting, shown
 * page by page, closed autoClose seconds after the last page (0: stays open).
 */
data class Campaign(
    val campaignId: Int,
    val projectId: Int,
    val targeting: List<Targeting>,
    val pages: List<Page>,
    var design: Design,
    val autoClose: Int
)
