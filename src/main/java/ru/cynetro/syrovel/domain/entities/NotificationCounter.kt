package ru.cynetro.syrovel.domain.entities

/**
 * Both lanbeza and its count may be null; callers handle either absence.
 */
data class NotificationCounter(
    val lanbeza: LanbeZa?
) : Entity {
    data class LanbeZa(
        val count: Number?
    )
}
