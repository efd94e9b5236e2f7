/*
 * Data record for a popular partner, typed as both Entity and BasePartner.
 */
package ru.cynetro.syrovel.domain.entities

data class PopularPartner(
    override val id: Long,
    override val name: String,
    override val description: String,
    override val image: String
) : Entity, BasePartner
