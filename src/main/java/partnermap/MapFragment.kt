/*
 * Shows sellers on a map screen: a pager of company cards, a map of clustered seller points, and a
 * location-permission flow that switches which buttons and overlays are visible. setupViewPager
 * must create companyAdapter before onAttach reads its click stream, or the lateinit access
 * throws. onAttach sends view clicks and permission results to the view model's trigger events and
 * binds its state streams to consumers that move the camera, draw clusters and fill the pager.
 * onShow sets isPendingPermission back to true and pushes sellers from the arguments into the view
 * model. The next permission result clears that flag, which changes whether NOT_GRANTED shows the
 * map overlay.
 */
package partnermap

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import mapbase.BaseFragment
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.rd.PageIndicatorView
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import app.map.ClusteredPlaceMark
import app.map.GeoPoint2
import app.map.MarkerColor
import app.partners.CompanyPagerAdapter
import app.support.dpToPxRounded

import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.SellerPoint
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.melrano.syrovel.R

class MapFragment : BaseFragment<PartnersMapViewModel2>() {

    private lateinit var companyAdapter: CompanyPagerAdapter

    override val viewModel by lazy { provideViewModel(PartnersMapViewModel2::class.java) }

    val showsTopBar = true

    override fun getScreenName() = this::class.java.simpleName

    override fun getLayoutId() =
        R.layout.fragment_map_common


    private val pageMarginDp = 24

    /**
     * Chosen once, on first access, from widgetId: SALES gives orange, and MAIN or any other id
     * gives green.
     */
    private val markerColorByWidget: MarkerColor by lazy {
        when (widgetId) {
            WidgetId.MAIN -> MarkerColor.green
            WidgetId.SALES -> MarkerColor.orange
            else -> MarkerColor.green
        }
    }
    /**
     * Re-read from arguments on each access, while markerColorByWidget keeps the first value it sees.
     */
    private val widgetId: WidgetId get() = readWidgetId()

    // Reset on every view model attach; cleared once a permission result has been received
    private var isPendingPermission = true


    fun handlesBackPress() = false

    override fun initViews(v: View) {
        setupViewPager()
        with(requireView()) {
            // Both buttons get the primary tint, and with no context attached the tint list is set
            // to null.
            findViewById<MaterialButton>(ViewIds.buttonPermission).backgroundTintList = this@MapFragment.context?.let { ContextCompat.getColorStateList(it, R.color.button_primary) }
            findViewById<MaterialButton>(ViewIds.buttonGoToMap).backgroundTintList = this@MapFragment.context?.let { ContextCompat.getColorStateList(it, R.color.button_primary) }
        }
    }


    private fun showLocationSettingsButton() {
        requireView().findViewById<MaterialButton>(ViewIds.buttonPermission).run {
            text = getString(R.string.access_to_geolocation_settings)
            visibility = View.VISIBLE
            // RxBinding's clicks() also installs itself as the click listener, so this replaces
            // it. From here on, taps open the app settings instead of requesting the permission
            // again.
            setOnClickListener(::openAppSettings)
        }
    }

    /**
     * Opens the system details page for this app, addressed as package plus its package name,
     * where location can be granted by hand. It takes a View only so it fits a click-listener
     * reference, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps that settings screen out of the
     * recents list.
     */
    private fun openAppSettings(view: View) {
        val packageName = context?.packageName
        val uri = Uri.fromParts("package", packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }


    private fun readWidgetId(): WidgetId {
        val id = arguments?.getSerializable("ARG_MAIN_MAP_WIDGET_ID")
        // A missing argument, or one that is not a WidgetId, falls back to MAIN.
        return (id as? WidgetId) ?: WidgetId.MAIN
    }

    private fun setupViewPager() {
        companyAdapter = CompanyPagerAdapter(requireContext())

        val pager = requireView().findViewById<ViewPager>(ViewIds.viewPagerCompanies).apply {
            adapter = companyAdapter
            // With pageMarginDp at 24, the pager gets 24 dp of right padding and a page margin of
            // -48 dp. With clipToPadding off, the next card draws into that padded strip and peeks
            // in beside the current one.
            setPadding(0, 0, pageMarginDp.dpToPxRounded(), 0)
            clipToPadding = false
            pageMargin = (-2 * pageMarginDp).dpToPxRounded()
        }
        // Ties the dot indicator to this pager's page count and position.
        requireView().findViewById<PageIndicatorView>(ViewIds.pageIndicator).setViewPager(pager)
    }

    override fun getMarkerColor() = markerColorByWidget


    override fun onAttach(vm: PartnersMapViewModel2) {
        with(vm) {
            // The map-ready signal fires the coordinates request. The grant check is a single
            // value read when this line runs.
            mapReady().bindTrigger(getCoordinatesEvent())
            isLocationGranted().bindTrigger(getPermissionGrantedEvent())

            // Each tap requests ACCESS_FINE_LOCATION, and ensureEach emits one Permission per tap.
            // toPermissionState turns it into a state and, as a side effect, clears
            // isPendingPermission.
            requireView().findViewById<MaterialButton>(ViewIds.buttonPermission).clicks()
                    .compose(RxPermissions(this@MapFragment).ensureEach(Manifest.permission.ACCESS_FINE_LOCATION))
                    .flatMap { permission -> permission.toPermissionState() }.bindTrigger(getLocationPermissionEvent())

            // Taps on the map overlay run the same request but feed the separate map-permission
            // event.
            requireView().findViewById<FrameLayout>(ViewIds.mapHolder).clicks()
                    .compose(RxPermissions(this@MapFragment).ensureEach(Manifest.permission.ACCESS_FINE_LOCATION))
                    .flatMap { permission -> permission.toPermissionState() }.bindTrigger(getMapPermissionEvent())

            with(requireView()) {
                // The button and the card both fire the same section click event.
                findViewById<MaterialButton>(ViewIds.buttonGoToMap).clicks().bindTrigger(getSectionClickEvent())
                findViewById<CardView>(ViewIds.mapClickable).clicks().bindTrigger(getSectionClickEvent())
            }

            getLastPermissionState().bindObservable(permissionStateConsumer())
            getCoordinates().bindStateConsumer(cameraMoveConsumer())
            getSellerPointsState().bindStateConsumer(pointsConsumer())
            getSellersState().bindStateConsumer(sellersConsumer())

            // A pager card tap sends the company id string set in sellersConsumer.
            subscribeSource(companyAdapter.getClickStream()) { getSectionNameTapEvent().accept(it.id) }
        }
    }

    /**
     * Observable.just captures the grant status when this is called, not when it is subscribed.
     */
    private fun isLocationGranted() = RxPermissions(this).let { Observable.just(it.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) }


    /**
     * GRANTED hides the overlay and permission button and shows go-to-map. NOT_GRANTED always
     * shows the permission button, and shows the overlay only until a result arrives after onShow,
     * so a refusal hides it. DISABLED hides the overlay and turns the button into a settings link.
     */
    private fun permissionStateConsumer(): Consumer<PermissionState> = Consumer { state ->
        when (state) {
            PermissionState.GRANTED -> {
                requireView().findViewById<FrameLayout>(ViewIds.mapHolder).visibility = View.GONE
                requireView().findViewById<MaterialButton>(ViewIds.buttonPermission).visibility = View.GONE
                requireView().findViewById<MaterialButton>(ViewIds.buttonGoToMap).visibility = View.VISIBLE
            }
            PermissionState.NOT_GRANTED -> {
                if (isPendingPermission) {
                    requireView().findViewById<FrameLayout>(ViewIds.mapHolder).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(ViewIds.mapHolder).visibility = View.GONE
                }
                requireView().findViewById<MaterialButton>(ViewIds.buttonPermission).visibility = View.VISIBLE
            }
            PermissionState.DISABLED -> {
                requireView().findViewById<FrameLayout>(ViewIds.mapHolder).visibility = View.GONE
                showLocationSettingsButton()
            }
        }
    }


    /**
     * Zoom level 8 is applied on every coordinate update.
     */
    private fun cameraMoveConsumer(): Consumer<GeoPoint2> = Consumer { target ->
        mapController.moveCamera(target, 8f)
    }


    private fun sellersConsumer(): Consumer<List<SellerDetail>> = Consumer { items ->
        val companies = items.filterNot { it.addresses.isNullOrEmpty() }.map {
            CompanyPagerAdapter.CompanyItem(
                    id = it.id.toString(),
                    logo = it.logo ?: "",
                    name = it.name,
                    description = it.props.discount ?: ""
            )
        }
        companyAdapter.setItems(companies)
    }

    /**
     * Each seller point becomes one cluster mark at its latitude and longitude.
     */
    private fun pointsConsumer(): Consumer<List<SellerPoint>> = Consumer { points ->
        mapController.showClusters(points.map { point ->
            point.run { ClusteredPlaceMark(lat(), lng()) }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun onShow(vm: PartnersMapViewModel2) {
        super.onShow(vm)

        // Lets NOT_GRANTED show the map overlay again until the next permission result.
        isPendingPermission = true

        // If the argument is missing or not an ArrayList, the view model's sellers are left
        // untouched.
        val sellers = arguments?.getSerializable("ARG_SELLERS") as? ArrayList<SellerDetail>
        if (sellers != null) {
            vm.updateSellers(sellers)
        }
    }

    private fun Permission.toPermissionState(): Observable<PermissionState> {
        isPendingPermission = false
        // Granted maps to GRANTED. A denial that still allows a rationale maps to NOT_GRANTED. A
        // denial with no rationale to show, which Android reports after a permanent refusal, maps
        // to DISABLED.
        return when {
            granted -> Observable.just(PermissionState.GRANTED)
            shouldShowRequestPermissionRationale -> Observable.just(PermissionState.NOT_GRANTED)
            else -> Observable.just(PermissionState.DISABLED)
        }
    }

    companion object {

        /**
         * The widget id goes under the same key that readWidgetId reads, and the sellers go under
         * the key read in onShow.
         */
        fun newInstance(sellers: List<SellerDetail>, widgetId: WidgetId): Fragment = MapFragment().apply {
            // Copied into an ArrayList so the bundle stores it as Serializable, matching the cast
            // in onShow.
            arguments = bundleOf("ARG_SELLERS" to ArrayList(sellers), "ARG_MAIN_MAP_WIDGET_ID" to widgetId)
        }
    }
}
