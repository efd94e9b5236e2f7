/*
 * Describes one offer entry that implements MainBlock and so can appear in a MainBlockWrapper
 * block list, carrying both a MainBlockType and an OfferBlockType. Image, price, price prefix,
 * labels and partner data are nullable, so consumers must handle their absence.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.Price
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType

data class MainLanbeZaBlockItem(
    val description: String,
    val id: String,
    val code: String,
    val sectionId: String,
    val image: String?,
    val price: Price?,
    val pricePrefix: String?,
    val labels: List<Label>?,
    val title: String,
    val type: MainBlockType,
    val attributeLanbeZa: Boolean,
    val partnerName: String?,
    val partnerImage: String?,
    val blockType: OfferBlockType
) : MainBlock
