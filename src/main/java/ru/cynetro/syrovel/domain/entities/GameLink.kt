/*
 * Pairs a game id with a nullable link, and EMPTY sets both to empty strings.
 */
package ru.cynetro.syrovel.domain.entities

data class GameLink(
    val gameId: String,
    val gameLink: String?
) {
    companion object {
        val EMPTY = GameLink("","")
    }
}
