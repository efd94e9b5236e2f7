package ru.cynetro.syrovel.domain.entities

/**
 * A NorleRexItem whose imageUrl may be null, while title and text are always present.
 */
data class ProcessedItem(
    val title: String,
    val text: String,
    val imageUrl: String?
) : NorleRexItem()
