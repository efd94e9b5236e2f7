/*
 * Immutable banner value in which all seven fields, percent included, are non-null strings.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class Banner(
    val id: String,
    val name: String,
    val buttonText: String,
    val image: String,
    val color: String,
    val text: String,
    val percent: String
)
