/*
 * Holds a reward category's id and name, both of which may be null.
 */
package ru.cynetro.syrovel.domain.entities.player.gameDetails

data class CategoryGame(val id: Int?, val name: String?)
