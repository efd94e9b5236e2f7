/*
 * Drives the landing screen: it sets up four lists, wires the view model's data, error and loading
 * streams to consumer fields in onAttach, and sends clicks from buttons and adapters back to
 * view-model triggers. Every view lookup goes through findViewCached, whose map lives only as long
 * as the fragment's view. Vertical scroll offsets are sent through bonusCountEvent, and
 * restoreScrollPosition scrolls to the value held in bonusCount once layout allows it. Errors for
 * stories, banners and offers only hide their list, while profile and balance errors are reported
 * and shown in a snackbar.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BannerAdapter
import app.adapters.RecommendationOfferAdapter
import app.adapters.ServiceSliderAdapter
import app.adapters.StoriesAdapter
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.support.StatusBarUtils
import app.support.formatWithSpaces
import app.support.loadAvatar
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ServiceSliderItemES
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.Banner
import ru.cynetro.syrovel.domain.entities.ecoSystem.FraudDialogData
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.entities.ecoSystem.RecommendationOffer
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.views.CustomSwipeToRefresh
import ru.melrano.syrovel.R

class LandingESFragment : BaseVmFragment<HomeViewModel>() {
    override fun getScreenName(): String = "LandingESFragment"
    override fun getLayoutId(): Int = R.layout.fragment_main_landing_es
    override fun getAnalyticsEventName(): String = "LandingES"
    /**
     * Requested with requireActivity() on first read, so the fragment must be attached by then.
     */
    override val viewModel by lazy { provideViewModel(HomeViewModel::class.java, requireActivity()) }

    /**
     * Maps view ids to views from the current hierarchy; it is cleared in onDestroyView so a
     * recreated view is not served views from the old one.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * The adapters belong to the fragment, not its view, so they keep their items across view
     * recreation and are reattached in initViews.
     */
    private val storiesAdapter = StoriesAdapter()
    private val servicesAdapter = ServiceSliderAdapter()
    private val bannersAdapter = BannerAdapter()
    private val offersAdapter = RecommendationOfferAdapter()

    /**
     * This single instance is attached to the scroll view only after the first restore and is also
     * returned by getScrollListener.
     */
    private val scrollListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        onNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    /**
     * Each consumer hands its value to one bind, hide or show method below; errorObserver serves
     * both the profile and balance error streams.
     */
    private val profileObserver = Consumer<Profile> { bindProfile(it) }
    private val balanceObserver = Consumer<Balance> { bindBalance(it) }
    private val storiesObserver = Consumer<List<InfoStory>> { bindStories(it) }
    private val storiesErrorObserver = Consumer<ErrorMessage> { hideStories(it) }
    private val bannersObserver = Consumer<List<Banner>> { bindBanners(it) }
    private val bannersErrorObserver = Consumer<ErrorMessage> { hideBanners(it) }
    private val offersObserver = Consumer<List<RecommendationOffer>> { bindOffers(it) }
    private val offersErrorObserver = Consumer<ErrorMessage> { hideOffers(it) }
    private val errorObserver = Consumer<ErrorMessage> { showProfileError(it) }
    private val servicesObserver = Consumer<List<ServiceSliderItemES>> { bindServices(it) }
    private val fraudObserver = Consumer<FraudDialogData> { showFraudDialog(it) }

    // Looks a view up once and keeps it until the fragment's view is destroyed.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T? {
        var found = viewCache[id]
        if (found == null) {
            // With no view yet, this returns null and caches nothing, so a call after the view
            // exists still finds the view.
            found = view?.findViewById(id) ?: return null
            viewCache[id] = found
        }
        // The cast is unchecked: a wrong T fails with ClassCastException where the caller uses the
        // result, not here.
        return found as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, findViewCached would keep returning views from the destroyed layout.
        viewCache.clear()
    }

    override fun initViews(v: View) {
        // Every lookup here uses !!, so the layout must contain all four lists and the scroll
        // view.
        findViewCached<RecyclerView>(ViewIds.storiesRecyclerView)!!.apply {
            val storyLayoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            layoutManager = storyLayoutManager
            adapter = storiesAdapter
        }
        findViewCached<RecyclerView>(ViewIds.servicesRecyclerView)!!.apply {
            val servicesLayoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            layoutManager = servicesLayoutManager
            adapter = servicesAdapter
        }
        findViewCached<RecyclerView>(ViewIds.bannersRecyclerView)!!.apply {
            val bannersLayoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            layoutManager = bannersLayoutManager
            adapter = bannersAdapter
        }
        findViewCached<RecyclerView>(ViewIds.recommendationOffersRecyclerView)!!.apply {
            val offersLayoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            layoutManager = offersLayoutManager
            adapter = offersAdapter
        }
        findViewCached<NestedScrollView>(ViewIds.scrollView)!!.apply {
            viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (restoreScrollPosition()) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            setOnScrollChangeListener(scrollListener)
                        }
                    }
                })
        }
    }

    // Scrolls back to the saved offset once the content is tall enough to scroll.
    private fun restoreScrollPosition(): Boolean {
        findViewCached<NestedScrollView>(ViewIds.scrollView)
            ?: return false
        // No saved offset counts as done: returning true ends the waiting and starts recording
        // scrolls without moving the view.
        if (!viewModel.bonusCount.hasValue()) return true
        // canScrollVertically(+1) is true only when content reaches below the viewport; while
        // false, this returns false and the layout listener waits for a later pass.
        val canScrollVertical =
            findViewCached<NestedScrollView>(ViewIds.scrollView)?.canScrollVertically(+1)
                ?: false
        return if (canScrollVertical) {
            // Example: a saved value of 600 with scrollable content scrolls to y=600; the stored
            // value must be a Number for this cast.
            val scrollY = (viewModel.bonusCount.value as Number).toInt()
            findViewCached<NestedScrollView>(ViewIds.scrollView)?.scrollTo(0, scrollY)
            true
        } else false
    }

    /**
     * Only colors the status bar, passing the toolbar layout and a fixed color resource; the body
     * makes no keyboard call.
     */
    override fun hideKeyboard() {
        StatusBarUtils.setStatusBarColor(
            this,
            findViewCached<ConstraintLayout>(ViewIds.toolbarLayout)!!,
            R.color.syrovel_es_start_color
        )
    }

    /**
     * The !! lookups mean these bindings must be made while the fragment's view exists.
     */
    override fun onAttach(viewModel: HomeViewModel) {
        viewModel.profile.getData().bindStateConsumer(profileObserver)
        viewModel.profile.error.bindObservable(errorObserver)

        viewModel.balance.getData().bindStateConsumer(balanceObserver)
        viewModel.balance.error.bindObservable(errorObserver)

        viewModel.stories.getData().bindStateConsumer(storiesObserver)
        viewModel.stories.error.bindObservable(storiesErrorObserver)

        viewModel.banners.getData().bindStateConsumer(bannersObserver)
        viewModel.banners.error.bindObservable(bannersErrorObserver)

        viewModel.recommendationOffers.getData().bindStateConsumer(offersObserver)
        viewModel.recommendationOffers.error.bindObservable(offersErrorObserver)

        // Services are bound without an error consumer, so this screen has no reaction of its own
        // to a services failure.
        viewModel.serviceSliders.bindStateConsumer(servicesObserver)

        // The loading state drives the swipe indicator, and pulling to refresh goes through
        // requestRefresh.
        viewModel.loading.bindStateFn { setRefreshing(it) }
        findViewCached<CustomSwipeToRefresh>(ViewIds.swipeToRefresh)!!.setOnRefreshListener {
            requestRefresh(viewModel)
        }

        findViewCached<ImageView>(ViewIds.avaImage)!!.clicks().bindTrigger(viewModel.avatarClick)

        findViewCached<AppCompatImageView>(ViewIds.notifications)!!.clicks().bindTrigger(viewModel.notificationsClick)

        findViewCached<AppCompatTextView>(ViewIds.balanceBonus)!!.clicks().bindTrigger(viewModel.balanceClick)

        // The flag only shows or hides the button; the dialog opens on fraudDialogEvent, not
        // directly on the click.
        viewModel.fraudFlag.bindStateFn {
            findViewCached<MaterialButton>(ViewIds.buttonFraud)!!.isVisible = it
        }

        findViewCached<MaterialButton>(ViewIds.buttonFraud)!!.clicks().bindTrigger(viewModel.fraudDialogRequest)
        viewModel.fraudDialogEvent.bindObservable(fraudObserver)

        storiesAdapter.observeClicks().bindTrigger(viewModel.storyClick)
        servicesAdapter.observeClicks().bindTrigger(viewModel.serviceClick)
        bannersAdapter.observeClicks().bindTrigger(viewModel.bannerClick)
        offersAdapter.observeClicks().bindTrigger(viewModel.recommendationClick)

        findViewCached<View>(ViewIds.chatBtn)!!.clicks().bindTrigger(viewModel.chatClick)

        findViewCached<View>(ViewIds.callBtn)!!.clicks().subscribeTo {
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // the flag keeps that dialer activity out of the recents list.
            requireContext().startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:900")).apply {
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            })
        }

        // The rules icon and the rules text fire the same trigger.
        findViewCached<AppCompatImageView>(ViewIds.rulesIcon)!!.clicks().bindTrigger(viewModel.rulesClick)
        findViewCached<AppCompatTextView>(ViewIds.rulesText)!!.clicks().bindTrigger(viewModel.rulesClick)
    }

    fun getScrollListener(): NestedScrollView.OnScrollChangeListener {
        return scrollListener
    }

    private fun onNestedScroll(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Only the vertical offset is forwarded: scrolling to y=600 sends 600.
        viewModel.bonusCountEvent.accept(scrollY)
    }

    private fun bindProfile(profile: Profile) {
        findViewCached<ImageView>(ViewIds.avaImage)!!.loadAvatar(profile.avatar)
    }

    private fun bindBalance(balance: Balance?) {
        bindBalanceBonus(balance?.bonuses)
    }

    /**
     * A null balance or null bonuses hides both the bonus text and its icon, though the text is
     * still set from formatWithSpaces on the null value.
     */
    private fun bindBalanceBonus(bonusBalance: Number?) {
        findViewCached<AppCompatTextView>(ViewIds.balanceBonus)!!.isVisible =
            bonusBalance != null

        findViewCached<AppCompatImageView>(ViewIds.balanceIcon)!!.isVisible =
            bonusBalance != null

        findViewCached<AppCompatTextView>(ViewIds.balanceBonus)!!.text =
            bonusBalance.formatWithSpaces()

        findViewCached<AppCompatTextView>(ViewIds.balanceBonus)!!.requestLayout()
    }

    private fun bindBanners(banners: List<Banner>) {
        bannersAdapter.setItems(banners)
        // Visibility depends on the first banner only: items with showBanner false then true keep
        // the row hidden while the adapter still holds both.
        findViewCached<RecyclerView>(ViewIds.bannersRecyclerView)!!.isVisible =
            banners.isNotEmpty() && banners[0].showBanner
    }

    private fun hideBanners(error: ErrorMessage) {
        // The error content is ignored; a later successful list can show the row again through
        // bindBanners.
        findViewCached<RecyclerView>(ViewIds.bannersRecyclerView)!!.isVisible = false
    }

    private fun bindOffers(offers: List<RecommendationOffer>) {
        offersAdapter.setItems(offers)
        // The offers row shows only for a non-empty list; an empty list hides it just as an error
        // does.
        findViewCached<RecyclerView>(ViewIds.recommendationOffersRecyclerView)!!.isVisible = offers.isNotEmpty()
    }

    private fun hideOffers(error: ErrorMessage) {
        findViewCached<RecyclerView>(ViewIds.recommendationOffersRecyclerView)!!.isVisible = false
    }

    private fun bindServices(services: List<ServiceSliderItemES>) {
        // Services are never hidden here; an empty list simply leaves the list empty.
        servicesAdapter.setItems(services)
    }

    private fun bindStories(stories: List<InfoStory>) {
        storiesAdapter.setItems(stories)
        findViewCached<RecyclerView>(ViewIds.storiesRecyclerView)!!.isVisible = stories.isNotEmpty()
    }

    private fun hideStories(error: ErrorMessage) {
        findViewCached<RecyclerView>(ViewIds.storiesRecyclerView)!!.isVisible = false
    }

    private fun showFraudDialog(data: FraudDialogData) {
        // Shown through childFragmentManager, so the sheet is owned by this fragment, with the
        // class name as its tag.
        CountBlockedBottomSheet
            .newInstance(data.title, data.text)
            .show(childFragmentManager, LandingESFragment::class.java.name)
    }

    private fun showProfileError(error: ErrorMessage) {
        // Reports the error under a fixed signature before showing its message in a snackbar.
        errorManager.sendError(
            MetricaErrorSignature.landingESFragmentConsumeState,
            error
        )
        showErrorSnackbar(error.message)
    }

    private fun setRefreshing(isLoading: Boolean?) {
        // A null loading state is treated as not refreshing.
        findViewCached<CustomSwipeToRefresh>(
            ViewIds.swipeToRefresh
        )!!.setIsRefreshing(isLoading ?: false)
    }

    private fun requestRefresh(viewModel: HomeViewModel) {
        // Only emits Unit into reloadEvent; which data reloads is left to the view model.
        viewModel.reloadEvent.consumer.accept(Unit)
    }
}
