/*
 * A plain value pairing a title and description, either of which may be null.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class Advantages(
    val description: String?,
    val title: String?
)
