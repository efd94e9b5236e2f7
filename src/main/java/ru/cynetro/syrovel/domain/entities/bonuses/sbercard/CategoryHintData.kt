/*
 * Category hint: text, Int progress and an optional pair of strings.
 */
package ru.cynetro.syrovel.domain.entities.bonuses.sbercard

data class CategoryHintData(
    val text: String,
    val progress: Int,
    val count: Pair<String, String>?
)
