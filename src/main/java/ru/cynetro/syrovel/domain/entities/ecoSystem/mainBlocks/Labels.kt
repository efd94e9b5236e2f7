/*
 * Holds a label's text and color, both optional and stored as strings.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

data class Labels (
    val text: String?,
    val color: String?
)
