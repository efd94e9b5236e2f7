/*
 * Shows a goods-for-bonuses screen: a two-column grid of offers, a horizontal banner carousel that
 * snaps to each item and scrolls on its own, and a smart banner card the user can close. The view
 * model loads two data sets, and onAttach subscribes to their state, data and error streams. Item
 * clicks and the close button are passed back into the view model's relays. The load state
 * switches the screen between shimmer placeholders, the content and the error view. A failure in
 * the main data set hides the grid and the smart banner, while a carousel failure hides only the
 * carousel.
 */
package app.melvoZo

import android.graphics.Color
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.deeplink.toFeatureScreen
import app.goods.adapters.GoodsOfferAdapter
import app.goods.adapters.ListBannerAdapter
import app.support.autoScrollCarousel
import app.support.loadImage
import androidx.core.os.bundleOf
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_goods_with_bonuses.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.melvoZo.MelvoZo
import ru.melrano.syrovel.R

class MelvoZoFragment : BaseVmFragment<MelvoZoViewModel>() {

    /**
     * Holds the offers shown in the grid; initViews routes its item clicks into
     * viewModel.offerClicks, which opens the details screen.
     */
    private val offersAdapter = GoodsOfferAdapter()
    private val bannersAdapter = ListBannerAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_goods_with_bonuses
    /**
     * Lazy, so the view model is created the first time either onAttach or initViews reaches it.
     */
    override val viewModel by lazy { provideViewModel(MelvoZoViewModel::class.java) }
    override fun getAnalyticsEventName(): String = "GoodsForBonuses"

    /**
     * Each observer is kept as a field and only hands its value to one of the private methods at
     * the end of the class.
     */
    private val sliderErrorObserver = Consumer<ErrorMessage> { hideSlider(it) }
    private val mainErrorObserver = Consumer<ErrorMessage> { hideMainContent(it) }
    private val bannerVisibilityObserver = Consumer<Boolean> { toggleBanner(it) }
    private val bannersObserver = Consumer<MelvoZo> { updateBanners(it) }
    private val stateObserver = Consumer<BaseViewModel.LoadState> { applyViewState(it) }

    companion object Factory {

        /**
         * screenName defaults to null and is stored under the key that initViews reads back for
         * the toolbar title.
         */
        fun createScreen(screenName: String? = null) = MelvoZoFragment.newInstance(screenName).toFeatureScreen()

        private fun newInstance(screenName: String?): MelvoZoFragment =
            MelvoZoFragment().apply { arguments = bundleOf("screenName" to screenName) }
    }

    override fun onAttach(vm: MelvoZoViewModel) {

        // Toolbar navigation clicks
        toolbar.navigationClicks().bindConsumer(refreshConsumer())

        vm.mobileBonuses.state.bindStateConsumer(stateObserver)
        // Both the offer grid and the smart banner card are filled from the same MelvoZo emission
        // of the "mobile" data set.
        vm.mobileBonuses.getData().bindStateFn {
            bindOffers(it)
            bindBanner(it)
        }

        vm.mobileBonuses.error.bindObservable(mainErrorObserver)
        // The "carousel" data set feeds only the banner list; its other fields are not read here.
        vm.carouselBonuses.getData().bindStateConsumer(bannersObserver)
        vm.carouselBonuses.error.bindObservable(sliderErrorObserver)

        // The close tap only signals the view model, which then hides the card through
        // smartBannerVisible and stores the choice.
        buttonExit.clicks().bindTrigger(vm.closeSmartBannerEvents)
        vm.smartBannerVisible.bindStateConsumer(bannerVisibilityObserver)
    }

    override fun initViews(view: View) {
        mainGoodsRV.apply {
            layoutManager =
                GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            adapter = offersAdapter

            offersAdapter.getItemClicks().bindTrigger(viewModel.offerClicks)
        }

        val bonusesLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        goodsSliderBanner.apply {
            layoutManager = bonusesLayoutManager
            adapter = bannersAdapter

            bannersAdapter.getItemClicks().bindTrigger(viewModel.bannerClicks)
        }

        // Snap the banner carousel to its items
        PagerSnapHelper().attachToRecyclerView(goodsSliderBanner)

        // The snap helper and the auto-scroll share the same LinearLayoutManager, so the carousel
        // moves one banner at a time.
        autoScrollCarousel(goodsSliderBanner, bonusesLayoutManager, bannersAdapter)

        // If the argument is empty, the title falls back to the string resource.
        if (getStringArg(arguments, "screenName").isNotEmpty()) {
            toolbarTitle.text = getStringArg(arguments, "screenName")
        } else {
            toolbarTitle.text = getString(R.string.goods_with_bonuses_title)
        }
    }

    private fun bindOffers(bonuses: MelvoZo) {
        offersAdapter.setItems(bonuses.offers)
        // The offer count is formatted into the text, so five offers puts "5" into partners_count.
        toolbarCount.text = getString(R.string.partners_count, bonuses.offers.size.toString()).format()
        // The count both chooses the plural form and fills its placeholder, so a single offer and
        // five offers can use different wording.
        sectionName.text = resources.getQuantityString(R.plurals.offers, bonuses.offers.size, bonuses.offers.size)
    }

    private fun bindBanner(bonuses: MelvoZo) {
        // The card is filled only when a banner exists and the stored flag read at load time is
        // true; otherwise it is hidden. After a close event the smartBannerVisible relay and
        // toggleBanner keep the card hidden.
        if (bonuses.banner != null && viewModel.smartBannerVisibility.value) {
            goodsBannerTitle.text = bonuses.banner?.name
            goodsBannerText.text = bonuses.banner?.text
            goodsBannerIcon.loadImage(bonuses.banner?.image)
            (goodsBanner as CardView).setCardBackgroundColor(Color.parseColor(bonuses.banner?.color))
        } else {
            goodsBanner.isVisible = false
        }
    }

    /**
     * LOADING shows the shimmers and hides the content and toolbar texts, and SUCCESS does the
     * reverse. Any other value, including null, hides both and shows viewError.
     */
    private fun applyViewState(state: BaseViewModel.LoadState?) {
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                shimmerViewGroup.isVisible = true
                toolbarShimmer.isVisible = true
                mainViewViewGroup.isVisible = false
                sectionName.isVisible = false
                toolbarCount.isVisible = false
                toolbarTitle.isVisible = false
            }
            BaseViewModel.LoadState.SUCCESS -> {
                shimmerViewGroup.isVisible = false
                toolbarShimmer.isVisible = false
                mainViewViewGroup.isVisible = true
                sectionName.isVisible = true
                toolbarCount.isVisible = true
                toolbarTitle.isVisible = true
            }
            else -> {
                shimmerViewGroup.isVisible = false
                toolbarShimmer.isVisible = false
                mainViewViewGroup.isVisible = false
                viewError.isVisible = true
                sectionName.isVisible = false
                toolbarCount.isVisible = false
                toolbarTitle.isVisible = false
            }
        }
    }

    /**
     * The error message is not read; only the carousel is hidden.
     */
    private fun hideSlider(message: ErrorMessage) {
        goodsSliderBanner.isVisible = false
    }

    /**
     * Hides the grid and the smart banner card, but leaves the carousel as it is.
     */
    private fun hideMainContent(message: ErrorMessage) {
        mainGoodsRV.isVisible = false
        goodsBanner.isVisible = false
    }


    private fun updateBanners(bonuses: MelvoZo) {
        // Banners are ordered by ascending bannerNumber, so banners numbered 3, 1, 2 are shown as
        // 1, 2, 3.
        bannersAdapter.setItems(bonuses.listBanner.sortedBy { it.bannerNumber })
    }

    private fun toggleBanner(visible: Boolean) {
        // This follows smartBannerVisible, so a close tap hides the card as soon as the view model
        // sends false.
        goodsBanner.isVisible = visible
    }
}
