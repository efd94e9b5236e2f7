/*
 * A NorleRexItem subtype with title, text, button text and an optional image URL.
 */
package ru.cynetro.syrovel.domain.entities

data class AddCatsItem(
        val title: String,
        val text: String,
        val imageUrl: String?,
        val buttonText: String) : NorleRexItem()
