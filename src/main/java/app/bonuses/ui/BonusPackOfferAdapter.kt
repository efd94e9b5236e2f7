/*
 * Reuses the offer list with the bonus-pack item layout, and reads offers directly by position
 * without wrapping.
 */
package app.bonuses.ui

import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.melrano.syrovel.R

class BonusPackOfferAdapter : OfferAdapter() {
    private val bonusPackLayoutId: Int = R.layout.item_list_partners_offers_at_bonus_pack_es

    override fun itemAt(position: Int): Offer = getOffers()[position]

    override fun getLayoutId(): Int = bonusPackLayoutId
}
