/*
 * Groups quest data: optional title and expected level, log history, current milestones, and VIP
 * status with its tasks.
 */
package ru.cynetro.syrovel.domain.entities

data class QuestList(val title: String?,
                     val expected: ExpectedLevel?,
                     val logs: List<QuestLog>,
                     val current: List<Milestone>,
                     val vipStatus: Boolean,
                     val vipTasks: List<VipTask>) : Entity
