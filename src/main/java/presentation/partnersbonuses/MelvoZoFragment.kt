/*
 * Lists partner offers in a two-column grid. The view model's offersState drives two consumers:
 * one switches the shimmer, content and error views by load state, and the other fills the toolbar
 * count, the section label and the adapter. Item clicks from the adapter go back to the view
 * model's offerClicks. Navigation clicks on the toolbar are handed to refreshConsumer.
 */
package presentation.partnersbonuses

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_goods_with_bonuses.*
import ru.cynetro.syrovel.domain.entities.partners.OffersList
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class MelvoZoFragment :
    BaseVmFragment<MelvoZoViewModel>() {

    companion object Factory {
        fun create() = MelvoZoFragment().toFeatureScreen()
    }

    override fun getAnalyticsEventName(): String = "OffersList"

    override fun getLayoutId() = R.layout.fragment_goods_with_bonuses

    override val viewModel: MelvoZoViewModel by lazy {
        provideViewModel(MelvoZoViewModel::class.java)
    }

    private val offersAdapter = OffersAdapter()

    override fun initViews(view: View) {
        toolbarTitle.text = getText(R.string.offers)

        offersList.apply {
            layoutManager =
                GridLayoutManager(
                    context,
                    2,
                    RecyclerView.VERTICAL,
                    false
                )
            // The qualifier is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@MelvoZoFragment.offersAdapter
        }
    }

    override fun onAttach(viewModel: MelvoZoViewModel) {
        toolbar.navigationClicks().bindConsumer(refreshConsumer())

        viewModel.offersState.getData().bindStateConsumer(offersObserver)
        viewModel.offersState.state.bindStateConsumer(statusObserver)
        offersAdapter.getItemClicks().bindTrigger(viewModel.offerClicks)
    }

    /**
     * For LOADING only the two shimmers show; for SUCCESS the content, count and title show; for
     * FAILURE only viewError shows. The banners stay hidden in every state.
     */
    private val statusObserver = Consumer<BaseViewModel.LoadState> { status ->
        shimmerViewGroup.isVisible = status == BaseViewModel.LoadState.LOADING
        toolbarShimmer.isVisible = status == BaseViewModel.LoadState.LOADING
        mainViewViewGroup.isVisible = status == BaseViewModel.LoadState.SUCCESS
        toolbarCount.isVisible = status == BaseViewModel.LoadState.SUCCESS
        toolbarTitle.isVisible = status == BaseViewModel.LoadState.SUCCESS
        viewError.isVisible = status == BaseViewModel.LoadState.FAILURE
        goodsBanner.isVisible = false
        goodsSliderBanner.isVisible = false
    }

    /**
     * With 3 offers the toolbar gets partners_count formatted with "3", and the hidden section
     * label gets the offers plural for quantity 3.
     */
    private val offersObserver = Consumer<List<OffersList>> { offers ->
        toolbarCount.text = String.format(getString(R.string.partners_count, "${offers.size}"))
        sectionName.isVisible = false
        sectionName.text =
            resources.getQuantityString(R.plurals.offers, offers.size, offers.size)

        offersAdapter.setItems(offers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
