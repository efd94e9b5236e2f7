/*
 * Short form of a privilege level: its type, level name and an optional expiration date string.
 */
package ru.cynetro.syrovel.domain.entities

data class CurrentLevelShort(
    val type: PrivilegeLevel.Type,
    val levelName: String,
    val expirationDate: String?
)
