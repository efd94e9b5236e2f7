/*
 * Lists offer addresses on the map screen inherited from MapCouponFragment, using an
 * OfferListAdapter set into rv_coupons_offer. The address list and the selected address come in
 * through the returned consumers and are pushed into the adapter. Adapter clicks go the other way,
 * into the view model's addressTaps.
 */
package app.di.fields

import kotlinx.android.synthetic.main.fragment_map_offer.*
import app.injection.errors.MapCouponFragment
import app.injection.errors.OfferListAdapter
import app.injection.errors.PickupMapViewModel
import io.reactivex.functions.Consumer as ValueConsumer
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R

class OfferMapFragment : MapCouponFragment() {

    /**
     * Must be assigned before setupRecycler, bindRouteClicks or either consumer runs; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var offerMapAdapter: OfferListAdapter

    override fun getScreenName(): String = this::class.java.simpleName

    override fun PickupMapViewModel.bindRouteClicks() {
        offerMapAdapter.clicks.bindTrigger(addressTaps)
    }

    override fun isRetainingState(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_map_offer
    }

    override fun setupRecycler() {
        rv_coupons_offer.adapter = offerMapAdapter
    }

    override fun addressesObserver(): ValueConsumer<List<Product.Address>> {
        return ValueConsumer { offerMapAdapter.setAddresses(it) }
    }

    override fun addressSelectListener(): ValueConsumer<Product.Address> {
        return ValueConsumer { offerMapAdapter.setSelectedAddress(it) }
    }

    companion object
}
