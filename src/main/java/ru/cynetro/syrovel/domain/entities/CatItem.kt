/*
 * Serializable NorleRexItem holding a title, an image string and subtitle descriptions.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class CatItem(
    val title: String,
    val image: String,
    val descriptionList: List<SubtitleItem>
) : NorleRexItem(), Serializable
