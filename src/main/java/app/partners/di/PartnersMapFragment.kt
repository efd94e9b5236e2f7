/*
 * Shows a map of addresses for either an offer or a partner, chosen by a boolean argument stored
 * next to the id. onCreate asks the view model to load the entity. onAttach subscribes the view to
 * its outputs: the address relay fills the map, and the load state and error streams of the chosen
 * holder switch the map, loading and error views and show snackbars. onAttach looks views up with
 * requireView, so it only works once the layout is inflated.
 */
package app.partners.di

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.di.fields.OfferMapFragment
import app.navigation.NavigationScreen
import contexts.ArgumentDelegate
import io.reactivex.functions.Consumer
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import android.os.Bundle

class PartnersMapFragment : BaseVmFragment<PartnersMapViewModel2>() {

    /**
     * Reads the "ID" argument lazily; a value of another type throws ClassCastException, and a
     * missing key also fails at the final non-null cast.
     */
    private val id: Long by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "ID"
        val value: Any? = thisRef.arguments?.get(key)
        if (value != null && value !is Long) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Long
    }
    /**
     * Holds the "IS_IT_OFFERS" argument, checked the same way as id, and passed to loadPartner as
     * its isItOffers flag.
     */
    private val isItPartners: Boolean by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "IS_IT_OFFERS"
        val value: Any? = thisRef.arguments?.get(key)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Boolean
    }

    companion object {
        /**
         * Stores both values under the same keys the delegates and onAttach read, so these keys
         * must stay in sync.
         */
        fun newInstance(id: Long, isItOffers: Boolean): NavigationScreen = PartnersMapFragment().apply {
            arguments = bundleOf("ID" to id, "IS_IT_OFFERS" to isItOffers)
        }.toFeatureScreen()
    }

    override val viewModel by lazy { provideViewModel(PartnersMapViewModel2::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_partners_map

    override fun getAnalyticsEventName(): String = "Partners Map"

    override fun initViews(view: View) {
        // Do nothing
    }

    /**
     * Navigation clicks on the toolbar go to refreshConsumer rather than closing the screen.
     */
    override fun onAttach(vm: PartnersMapViewModel2) {
        requireView().findViewById<Toolbar>(R.id.toolbar).let { toolbarView ->
            toolbarView.navigationClicks().bindConsumer(refreshConsumer())
        }

        vm.addressesLiveData.bindStateFn {
            showAddressesInternal(it)
        }

        // Reads the flag straight from the bundle; getBoolean returns false for a missing key, so
        // that case binds the partner-details holder, matching the branch loadPartner takes for
        // false.
        if (arguments?.getBoolean("IS_IT_OFFERS") == true) {
            vm.offerLiveData.state.bindStateConsumer(offersStateObserver)
            vm.offerLiveData.error.bindObservable(errorObserver)
        } else {
            vm.partnerDetailsLiveData.state.bindStateConsumer(offersStateObserver)
            vm.partnerDetailsLiveData.error.bindObservable(errorObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading before any view exists; results reach the view only through the bindings
        // made in onAttach.
        viewModel.loadPartner(id, isItPartners)
    }

    /**
     * At most one of the three views is visible: for example, LOADING shows only the progress bar,
     * and a state other than SUCCESS, LOADING or FAILURE hides all three.
     */
    private val offersStateObserver = Consumer<LoadState> { state ->
        requireView().findViewById<FrameLayout>(R.id.mapContainer).isVisible = state == LoadState.SUCCESS
        requireView().findViewById<ProgressBar>(R.id.viewLoading).isVisible = state == LoadState.LOADING
        requireView().findViewById<View>(R.id.viewError).isVisible = state == LoadState.FAILURE
    }

    private val errorObserver = Consumer<ErrorMessage> { showErrorSnackbar(it.message) }

    /**
     * Each call builds a new map fragment and replaces whatever occupies mapContainer, so repeated
     * address emissions never stack maps.
     */
    private fun showOfferMap(): OfferMapFragment {
        return OfferMapFragment().apply {
            this@PartnersMapFragment.childFragmentManager.beginTransaction()
                .replace(R.id.mapContainer, this, "OfferMapFragment")
                .commit()
        }
    }

    private fun showAddressesInternal(addresses: List<Product.Address>?) {
        // An empty list is treated like null, leaving the container and any previous map
        // unchanged.
        val addressList = addresses?.takeIf { it.isNotEmpty() }
        if (addressList != null) {
            val mapContainer = requireView().findViewById<FrameLayout>(R.id.mapContainer)
            mapContainer.isVisible = true
            showOfferMap().setData(addressList, 0 to "", false)
        }
    }
}
