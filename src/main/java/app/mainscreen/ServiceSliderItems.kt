/*
 * Builds the list of service slider entries from three flags, with four to six entries. Exchange,
 * Aflot miles, railway points and charity are always present. The transfer entry is added at the
 * start when isSp3 is true or isLimited is false, and the Sbermiles entry is added before charity
 * only when hasSbermiles is true. isSp3 also selects other icons for transfer and exchange.
 */
package app.mainscreen

import ru.cynetro.syrovel.domain.entities.ServiceSliderItem
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.melrano.syrovel.R

class ServiceSliderItems(isLimited: Boolean, hasSbermiles: Boolean, isSp3: Boolean) {
    /**
     * Mutable, so callers holding this list can change it after construction.
     */
    val items: MutableList<ServiceSliderItem>

    init {
        items = ArrayList()
        // With isLimited true and isSp3 false the transfer entry is left out, so the list starts
        // with exchange; isSp3 true includes it even when limited.
        if (isSp3 || !isLimited) {
            items.add(
                ServiceSliderItem(
                    ServiceType.TRANSFER,
                    R.string.main_slider_item_title_to_another_participant,
                    if (isSp3) R.drawable.ic_bonus_transaction_sp3 else R.drawable.ic_bonus_transaction_36
                )
            )
        }
        items.add(
            ServiceSliderItem(
                ServiceType.EXCHANGE,
                R.string.main_slider_item_title_to_roubles,
                if (isSp3) R.drawable.ic_revers_sp3 else R.drawable.ic_revers_green_36
            )
        )
        items.add(
            ServiceSliderItem(
                ServiceType.MILES_AFLOT,
                R.string.main_slider_item_title_to_aflot_miles,
                R.drawable.ic_aflot_miles
            )
        )
        items.add(
            ServiceSliderItem(
                ServiceType.POINTS_RGD,
                R.string.main_slider_item_title_to_railway_points,
                R.drawable.ic_rzhd
            )
        )
        // For example, isLimited true, isSp3 false and hasSbermiles false give four entries:
        // exchange, Aflot miles, railway points and charity.
        if (hasSbermiles) {
            items.add(
                ServiceSliderItem(
                    ServiceType.SBERMILES,
                    R.string.main_slider_item_title_to_sbermiles,
                    R.drawable.ic_sbermiles
                )
            )
        }
        items.add(
            ServiceSliderItem(
                ServiceType.CHARITY,
                R.string.main_slider_item_title_for_charity,
                R.drawable.ic_charity_green
            )
        )
    }
}
