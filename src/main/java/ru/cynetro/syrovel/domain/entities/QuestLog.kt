/*
 * A titled quest history log split into months.
 */
package ru.cynetro.syrovel.domain.entities

data class QuestLog(val title: String,
                    val months: List<Month>) : Entity
