/*
 * Shows pickup addresses both as a list and as map markers, wired to PickupMapViewModel in
 * onAttach. Data enters through setData into relays that feed the view model's inputs. The view
 * model's outputs then fill the list, rebuild the markers, move the camera, fit a route and open a
 * navigation app chooser. markersByAddress maps each address to its marker in both directions of
 * use: to turn marker taps back into addresses, and to swap a marker when its selection changes.
 * listAdapter is lateinit and must be assigned before setupRecycler or bindRouteClicks run.
 */
package app.injection.errors

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import app.mapselection.MapAppSheet
import app.mapselection.NavigationIntents
import mapbase.BaseFragment
import app.map.GeoPoint2
import app.map.MapPlaceMark
import app.map.MarkerColor
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R

open class MapCouponFragment : BaseFragment<PickupMapViewModel>() {
    companion object MapCouponFragmentCompanion

    override val viewModel: PickupMapViewModel
        get() = lazyViewModel

    override fun isMapEnabled(): Boolean {
        return mapVisible
    }

    /**
     * Keyed by Address equality; it must stay in step with the markers on the map, which is why
     * clearMarkers empties both.
     */
    private val markersByAddress = HashMap<Product.Address, MapPlaceMark>()
    /**
     * BehaviorRelay replays its latest value to new subscribers, so a setData call made before
     * onAttach still reaches the view model.
     */
    private val addressesSubject = BehaviorRelay.create<List<Product.Address>>()
    private val routeSubject = BehaviorRelay.create<Pair<Int, String>>()
    private var bottomSheet: Dialog? = null
    /**
     * Read only in initViews, so setData must come before initViews for addressVisible to affect
     * the text view.
     */
    private var addressTextVisible = true

    private val layoutRes: Int = R.layout.fragment_map_coupon
    /**
     * The view model is created on the first read of viewModel, not at construction.
     */
    private val lazyViewModel by lazy {
        provideViewModel(PickupMapViewModel::class.java)
    }


    lateinit var listAdapter: AddressListAdapter
    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun getMarkerColor(): MarkerColor {
        return MarkerColor.green
    }

    private var mapVisible = false

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getAnalyticsEventName(): String {
        return this.javaClass.simpleName
    }

    /**
     * Uses requireView, so the fragment's view must already exist when this runs.
     */
    override fun onAttach(vm: PickupMapViewModel) {
        addressesObservable().bindRelay(vm.addresses)
        userPointButtonClicks().bindTrigger(vm.userPointClicks)
        selectionEnabledChanges().bindRelay(
            vm.selectionEnabled
        )
        // The same address output drives two consumers: one fills the list and the other rebuilds
        // the map markers.
        vm.addressesOutput.bindObservable(addressesObserver())
        vm.addressesOutput.bindObservable(addressesListener())
        vm.addressSelected.bindObservable(addressSelectListener())
        vm.userPointOut.bindObservable(zoomListener())
        vm.routeOut.bindObservable(routeBoundsListener())
        vm.selectedAddressOut.bindObservable(addressClickListener())
        vm.selectedAddressInfo.bindObservable(refreshMarkerListener())
        val button = requireView().findViewById<MaterialButton>(ViewIds.buttonRoute)
        button.clicks().bindTrigger(vm.routeRequests)
        // Replays the last pair passed to setData into the view model's card-type input.
        routeSubject.bindTrigger(vm.cardTypeTaps)
        vm.userPointOutput.bindObservable(pointClickListener())
        vm.bindRouteClicks()
    }

    override fun initViews(view: View) {
        observeMarkerClicks()
        setupRecycler()
        requireView().findViewById<TextView>(ViewIds.addressTextView).apply {
            visibility = if (addressTextVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Without a pair argument, the route relay receives (-1, "").
     */
    fun setData(
        data: List<Product.Address>,
        pair: Pair<Int, String> = Pair(-1, ""),
        addressVisible: Boolean = true
    ) {
        addressesSubject.accept(data)
        routeSubject.accept(pair)
        addressTextVisible = addressVisible
    }

    protected open fun setupRecycler() {
        val recycler = requireView().findViewById<RecyclerView>(ViewIds.addressList)
        recycler.adapter = listAdapter
    }

    /**
     * Open so a subclass can send list taps to a different view model input.
     */
    protected open fun PickupMapViewModel.bindRouteClicks() {
        listAdapter.clicks.bindTrigger(addressTaps)
    }

    protected open fun addressesObserver(): Consumer<List<Product.Address>> {
        return Consumer {
            listAdapter.setAddresses(it)
        }
    }

    protected open fun addressSelectListener(): Consumer<Product.Address> {
        return Consumer {
            listAdapter.setSelectedAddress(it)
        }
    }

    /**
     * Overwrites any existing entry for the address without removing the old marker from the map,
     * so re-adding goes through replaceMarker.
     */
    private fun addMarker(address: Product.Address, selected: Boolean) {
        val point = GeoPoint2(address.lat, address.lon)
        val marker =
            mapController.addPlaceMark(point,selected)
        markersByAddress[address] = marker
    }

    private fun clearMarkers() {
        mapController.clear()
        markersByAddress.clear()
    }

    /**
     * Each new list clears every marker and redraws all of them as unselected; selection is
     * applied afterwards through replaceMarker.
     */
    private fun addressesListener(): Consumer<List<Product.Address>> {
        return Consumer { addresses ->
            clearMarkers()
            addresses.forEach {
                addMarker(it, false)
            }
        }
    }

    private fun addressesObservable(): Observable<List<Product.Address>> {
        return addressesSubject
    }

    /**
     * A tapped marker is found by a linear search over the entries. Markers that are not in the
     * map are ignored, and a match sends its address to the view model's selection input.
     */
    private fun observeMarkerClicks() {
        mapController.setupPlaceMarks()
        mapController.placeMarkClicks().subscribeTo {
            markersByAddress.entries
                .firstOrNull { (_, m) -> m == it }
                ?.let { viewModel.addressSelections.consumer.accept(it.key) }
        }
    }

    /**
     * Redraws the selected address's marker in its selected form.
     */
    private fun addressClickListener(): Consumer<Product.Address> {
        return Consumer { address ->
            replaceMarker(address, true)
        }
    }

    /**
     * Opens the app chooser sheet when any navigation app is installed; otherwise it falls back to
     * a bottom sheet saying none was found.
     */
    private fun showNavigationApps(point: GeoPoint2) {
        val intents = NavigationIntents()
        val apps = intents.findInstalledApps(requireContext())
        if (apps.isNotEmpty()) {
            MapAppSheet(apps, point)
                .show(childFragmentManager, MapAppSheet::class.java.name)
        } else {
            showNoMapAppDialog()
        }
    }

    /**
     * Both button listeners read the bottomSheet field when they are clicked. The dialog is stored
     * there before show, so they dismiss the sheet that is currently open.
     */
    private fun showNoMapAppDialog() {

        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_no_map_app, null)
        view.findViewById<ImageButton>(ViewIds.closeButton).setOnClickListener { bottomSheet?.dismiss() }
        view.findViewById<MaterialButton>(ViewIds.dismissButton).setOnClickListener { bottomSheet?.dismiss() }
        BottomSheetDialog(requireContext()).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(view)
            bottomSheet = this
        }.also {
            it?.show()
        }
    }

    private fun pointClickListener(): Consumer<GeoPoint2> {
        return Consumer {
            showNavigationApps(it)
        }
    }

    /**
     * Redraws the address's marker in its unselected form.
     */
    private fun refreshMarkerListener(): Consumer<Product.Address> {
        return Consumer {
            replaceMarker(it, false)
        }
    }

    /**
     * When the address has no marker yet, the removal step is skipped and a new marker is simply
     * added.
     */
    private fun replaceMarker(it: Product.Address, selected: Boolean) {
        markersByAddress.remove(it)?.let {
            mapController.removePlaceMark(it)
        }
        addMarker(it, selected)
    }

    /**
     * Fits the camera to the two points of the route pair.
     */
    private fun routeBoundsListener(): Consumer<Pair<GeoPoint2, GeoPoint2>> {
        return Consumer {
            mapController.showBounds(
                it.first,
                it.second
            )
        }
    }

    /**
     * Centres the camera on the emitted point at a fixed level of 14.
     */
    private fun zoomListener(): Consumer<GeoPoint2> {
        return Consumer {
            mapController.moveCamera(
                it,
                14f
            )
        }
    }
}
