/*
 * Shows addresses as place marks on a map beside a list, binding its streams to PickupMapViewModel
 * in onAttach. Each address list from the view model redraws every mark and refills the list
 * adapter. A tapped mark is matched to its address through markersByAddress and sent back to the
 * view model, whose selection outputs then redraw that single mark. A route request ends in an
 * external navigator intent when one can be resolved.
 */
package sellers.map

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import mapbase.BaseFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.injection.errors.AddressListAdapter
import app.injection.errors.PickupMapViewModel
import app.map.GeoPoint2
import app.map.MapPlaceMark
import app.map.MarkerColor
import app.support.hasValidSignature
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.melrano.syrovel.R

open class MapCouponFragment : BaseFragment<PickupMapViewModel>() {

    companion object Factory {

        /**
         * Stores a copy of the sellers, as an ArrayList, under ARG_SELLERS, so later changes to
         * the caller's list do not reach the fragment's arguments.
         */
        fun newInstance(sellers: List<SellerDetail>): Fragment {
            return MapCouponFragment().apply {
                arguments = bundleOf(
                    "ARG_SELLERS" to ArrayList(sellers)
                )
            }
        }
    }

    @Inject
    lateinit var listAdapter: AddressListAdapter

    override val viewModel: PickupMapViewModel by lazy {
        provideViewModel(PickupMapViewModel::class.java)
    }
    private val layoutResId = R.layout.fragment_map_coupon


    /**
     * Links each address to its current mark. Marker clicks are resolved back to an address by
     * scanning these entries, so a mark drawn without going through addMarker can never be
     * selected.
     */
    private val markersByAddress = hashMapOf<Product.Address, MapPlaceMark>()

    private fun addMarker(address: Product.Address, selected: Boolean) {
        val point = GeoPoint2(address.lat, address.lon)
        // The selected state is fixed when the mark is created, which is why updateMarker replaces
        // marks instead of changing them.
        mapController.addPlaceMark(
            point,
            selected
        ).also { markersByAddress[address] = it }
    }

    private fun clearMarkers() {
        mapController.clear()
    }

    private val addressesSubject = BehaviorRelay.create<List<Product.Address>>()
    private var isCustomToolbar = false
    private val markerColor = MarkerColor.green
    override fun getMarkerColor(): MarkerColor {
        return markerColor
    }

    override fun hasCustomToolbar(): Boolean {
        return isCustomToolbar
    }

    /**
     * Returns an intent only when the package passes the signature check and some activity can
     * handle it, otherwise null. For lat 55.75 and lon 37.61 the URI is
     * google.navigation:q=55.75,37.61.
     */
    private fun googleMapsIntent(lat: Double, lon: Double): Intent? {
        if (activity?.hasValidSignature("com.google.android.apps.maps") == true) {
            val gmmIntentUri = Uri.parse("google.navigation:q=$lat,$lon")
            Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                `package` = "com.google.android.apps.maps"
            }.let {
                if (it.resolveActivity(requireContext().packageManager) != null) return it
            }
        }
        return null
    }

    private fun yandexNaviIntent(lat: Double, lon: Double): Intent? {
        if (activity?.hasValidSignature("ru.yandex.yandexnavi") == true) {
            val gmmIntentUri = Uri.parse("yandexnavi://build_route_on_map?lat_to=$lat&lon_to=$lon")
            Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                `package` = "ru.yandex.yandexnavi"
            }.let {
                if (it.resolveActivity(requireContext().packageManager) != null) return it
            }
        }
        return null
    }

    private fun addressesObservable(): Observable<List<Product.Address>> =
        addressesSubject as Observable<List<Product.Address>>

    /**
     * Clears any selection left on the map before listening. Each clicked mark is then compared
     * against every stored mark to find its address, and clicks on marks not in markersByAddress
     * are ignored.
     */
    private fun observeMarkerSelection() {
        mapController.clearSelection()
        subscribeSource(mapController.placeMarkClicks()) { marker ->
            markersByAddress.entries
                .find { (_, mapMarker) -> mapMarker == marker }?.let {
                    viewModel.addressSelections.consumer.accept(it.key)
                }
        }
    }

    /**
     * Each read of these getter properties builds a new Consumer, and onAttach reads each once. A
     * new list removes every mark and draws all addresses unselected.
     */
    private val addressesListener
        get() = Consumer<List<Product.Address>> { addresses ->
            clearMarkers()
            addresses.forEach { addMarker(it, false) }
        }
    private val addressSelectListener
        get() = Consumer<Product.Address> {
            updateMarker(it, true)
        }

    /**
     * Removes the old mark from both the map and markersByAddress before drawing the new one, so
     * the address keeps a single mark.
     */
    private fun updateMarker(address: Product.Address, isSelected: Boolean) {
        markersByAddress.remove(address)?.let { mapController.removePlaceMark(it) }
        addMarker(address, isSelected)
    }

    private val cameraBoundsListener
        get() = Consumer<Pair<GeoPoint2, GeoPoint2>> { (first, second) ->
            mapController.showBounds(first, second)
        }
    private val centerListener
        get() = Consumer<GeoPoint2> {
            mapController.moveCamera(it, 14f)
        }

    /**
     * The first navigator intent is tried before the second, and when neither resolves, nothing
     * starts. The flag keeps the navigator's screen out of the recent tasks list.
     */
    private fun routeButtonListener() = Consumer<GeoPoint2> {
        val intent = yandexNaviIntent(it.lat, it.lng) ?: googleMapsIntent(it.lat, it.lng)
        intent?.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent?.let { startActivity(it) }
    }

    protected open val routeClickListener: Consumer<Product.Address>
        get() = Consumer<Product.Address> {
            listAdapter.setSelectedAddress(it)
        }
    private val addressRefreshListener
        get() = Consumer<Product.Address> { updateMarker(it, false) }

    protected open val addressesListListener: Consumer<List<Product.Address>>
        get() = Consumer<List<Product.Address>> { listAdapter.setAddresses(it) }

    private val labelSubject = BehaviorRelay.create<Pair<Int, String>>()

    protected open fun setupRecycler() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerAddresses).adapter = listAdapter
    }

    /**
     * Inputs are bound before outputs, and addressesOutput feeds both the list and the marks, the
     * list first. bindRoutes runs last so subclasses can add their own tap binding.
     */
    override fun onAttach(vm: PickupMapViewModel) = vm.run {
        addressesObservable().bindRelay(addresses)
        userPointButtonClicks().bindTrigger(userPointClicks)
        selectionEnabledChanges().bindRelay(selectionEnabled)

        addressesOutput.bindObservable(addressesListListener)

        addressesOutput.bindObservable(addressesListener)
        addressSelected.bindObservable(routeClickListener)

        userPointOut.bindObservable(centerListener)
        routeOut.bindObservable(cameraBoundsListener)

        selectedAddressOut.bindObservable(addressSelectListener)
        selectedAddressInfo.bindObservable(addressRefreshListener)

        requireView().findViewById<MaterialButton>(ViewIds.buttonRoute).run {
            clicks().bindTrigger(routeRequests)
        }
        labelSubject.bindTrigger(cardTypeTaps)
        userPointOutput.bindObservable(routeButtonListener())
        bindRoutes()
    }

    protected open fun PickupMapViewModel.bindRoutes() {
        listAdapter.clicks.bindTrigger(addressTaps)
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getAnalyticsEventName(): String {
        return this::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun initViews(view: View) {
        observeMarkerSelection()
        setupRecycler()
    }
}
