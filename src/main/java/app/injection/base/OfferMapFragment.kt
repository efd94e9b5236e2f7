/*
 * Adapts MapCouponFragment to show pickup addresses in one OfferListAdapter. New address lists
 * from addressesObserver replace the adapter's data, and a selected address from
 * addressSelectListener is passed to the adapter. The adapter's clicks are bound to the view
 * model's addressTaps when route clicks are wired.
 */
package app.injection.base

import app.injection.errors.MapCouponFragment
import app.injection.errors.OfferListAdapter
import app.injection.errors.PickupMapViewModel
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_map_offer_es.*
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R

class OfferMapFragment : MapCouponFragment() {

    private val layoutRes = R.layout.fragment_map_offer_es

    /**
     * Must be assigned before setupRecycler or either consumer runs, because reading an unset
     * lateinit property throws.
     */
    lateinit var offerMapAdapter: OfferListAdapter

    companion object {
    }

    override fun onDestroyView() =
            super.onDestroyView()

    override fun addressSelectListener(): Consumer<Product.Address> = Consumer {
        offerMapAdapter.setSelectedAddress(it)
    }

    override fun setupRecycler() {
        offerMapRecycler.adapter = offerMapAdapter
    }

    override fun getLayoutId() = layoutRes

    override fun isRetainingState() = false

    override fun addressesObserver() = Consumer<List<Product.Address>> {
        offerMapAdapter.setAddresses(it)
    }

    override fun PickupMapViewModel.bindRouteClicks() {
        offerMapAdapter.clicks.bindTrigger(addressTaps)
    }

    override fun getScreenName(): String =
            OfferMapFragment::class.java.simpleName

}
