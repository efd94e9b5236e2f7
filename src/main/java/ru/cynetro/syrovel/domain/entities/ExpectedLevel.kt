/*
 * Describes an expected level with a required title and description, while its name and type may
 * be null; implements Entity.
 */
package ru.cynetro.syrovel.domain.entities

data class ExpectedLevel(
    val levelName: String?,
    val levelType: PrivilegeLevel.Type?,
    val title: String,
    val description: String
) : Entity
