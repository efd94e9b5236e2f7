/*
 * Groups milestones under a titled month and flags whether it is the current one.
 */
package ru.cynetro.syrovel.domain.entities

data class Month (
    val title: String,
    val isCurrent : Boolean,
    val milestones: List<Milestone>
) : Entity
