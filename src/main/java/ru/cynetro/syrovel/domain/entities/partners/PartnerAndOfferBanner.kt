/*
 * Describes one banner's text, button, image and colours, the entity type and id it refers to, a
 * number, and a link.
 */
package ru.cynetro.syrovel.domain.entities.partners

data class PartnerAndOfferBanner(
    val id: Double,
    val isSmart: Boolean,
    val name: String,
    val text: String,
    val buttonText: String,
    val image: String,
    val color: String,
    val textColor: String,
    val entityType: String,
    val entityId: Int,
    val number: Int,
    val link: String
)
