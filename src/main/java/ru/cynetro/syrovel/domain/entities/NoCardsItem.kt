/*
 * A NorleRexItem with title, text and a button whose link may be null.
 */
package ru.cynetro.syrovel.domain.entities

data class NoCardsItem(
    val title: String,
    val text: String,
    val buttonText: String,
    val buttonLink: String?
) : NorleRexItem()
