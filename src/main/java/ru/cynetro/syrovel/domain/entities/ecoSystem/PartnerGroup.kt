/*
 * Partner group with required id and title, optional hint and description.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

data class PartnerGroup(
    val id: String,
    val title: String,
    val hint: String?,
    val description: String?
)
