/*
 * Shows one bonus pack: a title taken from the arguments, a list of the pack's bonuses and a list
 * of partner offers, all driven by BonusPacksViewModel. onShow hands the pack id to the view
 * model. onAttach then wires the pack details data into both adapters, the load state into view
 * visibility, errors into error reporting, and adapter and retry clicks into view model relays. An
 * offer id from the arguments is pushed into offerIdSubject and combined with the loaded details,
 * so that offer opens once its pack data arrives.
 */
package app.bonuses

import android.os.Bundle
import android.view.View
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import kotlinx.android.synthetic.main.fragment_bonuses_packs.*
import kotlinx.android.synthetic.main.fragment_bonuses_packs.view.*
import partners.BonusPackOffersAdapter
import ru.cynetro.syrovel.domain.entities.BonusPacksDetails
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import io.reactivex.functions.BiFunction
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class BonusesPacksFragment : BaseVmFragment<BonusPacksViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_bonuses_packs

    /**
     * Lazy, so the view model is created on first access of viewModel rather than when the
     * fragment is constructed.
     */
    private val viewModelLazy = lazy { createViewModel(BonusPacksViewModel::class.java) }

    /**
     * Both adapters must be assigned before initViews or onAttach reads them, otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bonusesPacksExpandedAdapter: ExpandedBonusesAdapter
    lateinit var partnersOffersAdapter: BonusPackOffersAdapter
    override val viewModel: BonusPacksViewModel
        get() = viewModelLazy.value

    /**
     * Carries the id of an offer to open and feeds the combineLatest in onAttach.
     */
    private val offerIdSubject = observeEvents<Long>()

    private val viewStateObserver: Consumer<LoadState> = Consumer { updateViewState(it) }

    override fun onShow(vm: BonusPacksViewModel) {
        super.onShow(vm)

        // Bundle.getLong returns 0 for a missing key, so this check only fails when arguments
        // itself is null.
        val packId = requireNotNull(arguments?.getLong("bonuses_pack_id"))
        vm.packId = packId
    }

    override fun initViews(view: View) {
        view.textViewTitle.text = requireContext().getString(R.string.partners_set_expanded_title, requireNotNull(arguments?.getString("bonuses_pack_name")))
        view.recyclerViewBonusesPacks.adapter = bonusesPacksExpandedAdapter
        view.recyclerViewPartnersOffers.adapter = partnersOffersAdapter

    }

    override fun onAttach(vm: BonusPacksViewModel) {

        toolbar.navigationClicks().bindConsumer(refreshListener)

        // Opens the offer requested by id once the pack details are loaded
        (
            io.reactivex.Observable.combineLatest(
                vm.packDetails.getData().observable, offerIdSubject,
                BiFunction<BonusPacksDetails, Long, Pair<BonusPacksDetails, Long>> { next, offerId -> next to offerId }
            ).subscribe { (packDetails, offerId) ->
                val offer = packDetails.offers.firstOrNull { it.id == offerId }
                // If no offer in the pack has the requested id, nothing opens. combineLatest emits
                // again on every new pack details value, so the offer is looked up again on each
                // reload.
                if (offer != null) partnersOffersAdapter.offerClicked(offer)
            }).addDisposable()

        // The id arrives as text and toLong throws NumberFormatException on non-numeric input such
        // as "12a". Removing the key afterwards stops a later onAttach with the same arguments
        // from pushing it again.
        val offerId = arguments?.getString("bonuses_pack_offer_id")
        if (offerId != null) {
            offerIdSubject.accept(offerId.toLong())
            arguments?.remove("bonuses_pack_offer_id")
        }

        subscribeTarget(vm.packDetails.getData()) { packDetails ->
            packDetails.pack?.bonuses?.let { bonusesPacksExpandedAdapter.setBonuses(it) }
            partnersOffersAdapter.replaceOffers(packDetails.offers)
            // The title and the offers list are both hidden when the pack has no offers.
            textViewOffersTitle.visibility = if (packDetails.offers.isNotEmpty()) View.VISIBLE else View.GONE
            recyclerViewPartnersOffers.visibility = if (packDetails.offers.isEmpty()) View.GONE else View.VISIBLE
        }

        bindTarget(vm.packDetails.state, viewStateObserver)

        subscribeSource(vm.packDetails.error) { t ->
            errorManager.sendError(
                MetricaErrorSignature.bonusesPacksFragmentLoadingConsumer,
                t
            )
        }
        bindEvent(partnersOffersAdapter.offerClickStream, vm.offer)
        bindEvent(bonusesPacksExpandedAdapter.bonusClickStream, vm.packIdEvent)
        bindSource(vm.retryVisible, Consumer { updateErrorVisibility(it) })
        bindSource(vm.errorMessage, errorSnackbar())
        bindEvent(buttonRetry.clicks(), vm.refresh)
    }

    private fun updateErrorVisibility(visible: Boolean) {
        viewError.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateViewState(state: LoadState) {
        // The offers title needs both SUCCESS and a visible offers list. Because the data handler
        // hides the list when there are no offers, the title stays hidden after a load with zero
        // offers.
        textViewOffersTitle.visibility = if (state == LoadState.SUCCESS && recyclerViewPartnersOffers.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        recyclerViewBonusesPacks.visibility = if (state == LoadState.SUCCESS) View.VISIBLE else View.GONE
        viewLoading.visibility = if (state == LoadState.LOADING) View.VISIBLE else View.GONE
        // A FAILURE state does not show the error view here; it is shown through retryVisible in
        // updateErrorVisibility.
        if (state != LoadState.FAILURE) {
            viewError.visibility = View.GONE
        }
    }

    companion object {
        /**
         * extras may be null, in which case onShow fails its requireNotNull check.
         */
        fun newInstance(extras: Bundle?): BonusesPacksFragment {
            val fragment = BonusesPacksFragment()
            fragment.arguments = extras
            return fragment
        }

    }

    override fun getScreenName(): String = "BonusesPacksFragment"

    override fun getAnalyticsEventName(): String {
        return "Compilation in partners"
    }
}
