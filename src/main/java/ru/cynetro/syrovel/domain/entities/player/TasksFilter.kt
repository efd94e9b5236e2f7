/*
 * Holds game and partner filter items as two separate nullable lists.
 */
package ru.cynetro.syrovel.domain.entities.player

data class TasksFilter(
    val game: List<GameFilterItem>?,
    val partner: List<PartnerFilterItem>?,
)
