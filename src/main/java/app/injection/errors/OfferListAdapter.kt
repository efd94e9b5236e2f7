/*
 * Reuses AddressListAdapter's binding and click stream, only swapping the row layout.
 */
package app.injection.errors

import ru.melrano.syrovel.R

class OfferListAdapter : AddressListAdapter() {
    private val layoutRes: Int = R.layout.item_list_map_offer
    override fun getLayoutRes(): Int {
        return layoutRes
    }
}
