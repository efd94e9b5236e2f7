/*
 * Immutable detail record for one goods item, keyed by a Long id, unlike the String id in
 * GoodsOffer. The partner, limited, rules, both restriction fields and labels are nullable, so
 * consumers must handle their absence.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

import ru.cynetro.syrovel.domain.entities.Label

data class GoodsDetails(
    val id: Long,
    val partner: GoodsPartner?,
    val title: String,
    val description: String,
    val code: String,
    val preview: String,
    val image: String,
    val limited: OffersLimited?,
    val rules: OffersRules?,
    val restrictionText: RestrictionText?,
    val restrictionImage: RestrictionImage?,
    val category: String,
    val labels: List<Label>?
)
