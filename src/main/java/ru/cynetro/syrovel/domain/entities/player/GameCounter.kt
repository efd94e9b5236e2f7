/*
 * Pairs a nullable count with nullable text.
 */
package ru.cynetro.syrovel.domain.entities.player

data class GameCounter(
        val count: Int?,
        val text: String?
) {
    /**
     * Joins count and text with a space, and nulls print as "null".
     */
    override fun toString(): String {
        return "$count $text"
    }
}
