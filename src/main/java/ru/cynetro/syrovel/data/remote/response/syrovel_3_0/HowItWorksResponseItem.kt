/*
 * One how-it-works entry: id, non-null type, sort kept as a string, and content.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

class HowItWorksResponseItem (
    val id: Long,
    val type: HowItWorksItemType,
    val sort: String,
    val content: ContentOfItem
)
