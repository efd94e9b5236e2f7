/*
 * Extends OffersAdapter2, inheriting its offer list, row types, binding and click streams.
 */
package partners

import ru.melrano.syrovel.R

class BonusPackOffersAdapter : OffersAdapter2() {
    private val offerLayoutId = R.layout.item_list_partners_offers_at_bonus_pack
}
