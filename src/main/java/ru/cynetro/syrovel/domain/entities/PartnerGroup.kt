/*
 * Describes a partner group by id and title, with optional hint and description.
 */
package ru.cynetro.syrovel.domain.entities

data class PartnerGroup(
    val id: String,
    val title: String,
    val hint: String?,
    val description: String?
)
