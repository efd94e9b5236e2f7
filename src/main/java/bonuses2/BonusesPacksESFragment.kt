/*
 * Shows one bonus pack: a title built from the arguments, the pack's bonuses and partner offers in
 * two lists, plus loading and error views. The pack id goes to the view model in onShow. onAttach
 * feeds view model data and load states into the adapters and views, and sends bonus clicks, offer
 * selection and retry taps back to the view model as events. An optional offer id from the
 * arguments is matched against the loaded offers to preselect one.
 */
package bonuses2

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.bonus.BonusAdapter
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_bonuses_packs_es.*
import kotlinx.android.synthetic.main.fragment_bonuses_packs_es.view.*
import app.bonuses.ui.BonusPackOfferAdapter
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R

class BonusesPacksESFragment : BaseVmFragment<BonusesPacksViewModel>() {

    companion object {
        fun newInstance(bundle: Bundle?): BonusesPacksESFragment = BonusesPacksESFragment()
            .apply { arguments = bundle }
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_bonuses_packs_es

    override val viewModel: BonusesPacksViewModel by lazy {
        provideViewModel(BonusesPacksViewModel::class.java)
    }

    private val offerIdSubject = observeEvents<Long>()

    @Inject
    lateinit var partnersOffersAdapter: BonusPackOfferAdapter

    @Inject
    lateinit var bonusesPacksExpandedAdapter: BonusAdapter

    override fun getScreenName(): String = "BonusesPacksESFragment"

    override fun getAnalyticsEventName(): String = "Compilation in partners"

    override fun onShow(vm: BonusesPacksViewModel) {
        super.onShow(vm)
        // Requires the arguments bundle. The id is stored in the view model, which reads it on
        // every load.
        vm.setPackId(requireNotNull(arguments?.getLong("bonuses_pack_id")))
    }

    override fun initViews(view: View) {
        // The title is the format string filled with the pack name, and this throws if the
        // arguments or that name are missing.
        view.textViewTitle.text = requireContext().getString(
            R.string.partners_set_expanded_title,
            requireNotNull(arguments?.getString("bonuses_pack_name"))
        )
        view.recyclerViewBonusesPacks.adapter = bonusesPacksExpandedAdapter
        view.recyclerViewPartnersOffers.adapter = partnersOffersAdapter
    }

    /**
     * On SUCCESS the offers title and bonuses list are shown, and on LOADING the loading view. The
     * error view is hidden for every other state and left as it is on FAILURE, where the
     * errorVisibility relay shows it.
     */
    private val offersStateConsumer = Consumer<BaseViewModel.LoadState> { state ->
        textViewOffersTitle.isVisible = state == BaseViewModel.LoadState.SUCCESS
        recyclerViewBonusesPacks.isVisible = state == BaseViewModel.LoadState.SUCCESS
        viewLoading.isVisible = state == BaseViewModel.LoadState.LOADING
        if (state != BaseViewModel.LoadState.FAILURE)
            viewError.visibility = View.GONE
    }

    override fun onAttach(vm: BonusesPacksViewModel) {
        toolbar.navigationClicks().bindConsumer(
            refreshConsumer()
        )

        (
            Observables.combineLatest(
                vm.packDetails.getData().observable,
                offerIdSubject
            ).subscribe { (bonusPacks, offerId) ->
                bonusPacks.offers.find { it.id == offerId }?.let { offer ->
                    partnersOffersAdapter.selectOffer(offer)
                }
            }
        ).addDisposable()

        // The offer id arrives as text and is parsed to Long, so "42" becomes 42L. The combined
        // subscription above selects offer 42 once the loaded details contain it, and does nothing
        // if no offer matches. Removing the key keeps a later attach from selecting it again.
        arguments?.getString("bonuses_pack_offer_id")?.let {
            offerIdSubject.accept(it.toLong())
            arguments?.remove("bonuses_pack_offer_id")
        }

        subscribeTarget(vm.packDetails.getData()) {
            it.pack?.bonuses?.let { bonusesPacksExpandedAdapter.updateBonuses(it) }
            partnersOffersAdapter.replaceOffers(it.offers)
            textViewOffersTitle.isVisible = it.offers.isNotEmpty()
            recyclerViewPartnersOffers.isVisible = it.offers.isNotEmpty()
        }

        bindTarget(vm.packDetails.state, offersStateConsumer)

        subscribeSource(vm.packDetails.error) {
            errorManager.sendError(MetricaErrorSignature.bonusesPacksESFragmentLoadingConsumer, it)
        }

        bindEvent(partnersOffersAdapter.selectionStream, vm.offerEvents)
        bindEvent(bonusesPacksExpandedAdapter.clickEvents, vm.packIdEvents)

        bindSource(vm.errorVisibility) { viewError.isVisible = it }
        bindSource(vm.snackBarEvents, errorSnackbar())
        bindEvent(buttonRetry.clicks(), vm.retryEvents)
    }
}
