/*
 * Runs the home landing screen: it sets up four horizontal lists, binds the view model's data,
 * error and event streams to UI updates, and feeds clicks back into the view model's triggers.
 * Profile data drives the level styling through updateLevelUi, which picks a LevelStyle by
 * privilege type or the Syrovel30 look for the toolbar, gradient, icons and status bar. The scroll
 * offset is restored from viewModel.tabIndex once layout allows it, and only then is the scroll
 * listener attached to report new offsets through tabIndexEvents. Bottom sheets from showSheet and
 * showDialogRequest share activeDialog, so opening one dismisses the one before.
 */
package home

import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import allservices.AllServicesDialogFragment

import app.analytics3.BaseVmFragment
import base.FadeAnimationDrawable

import com.jakewharton.rxbinding3.view.clicks

import kotlinx.android.synthetic.main.fragment_main_landing.*

import app.thanks.list.RecommendationAdapter
import app.thanks.list.ServiceSliderAdapter
import app.thanks.list.StoriesAdapter

import io.reactivex.functions.Consumer

import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CurrentLevelShort
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.LevelWidgetState
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.entities.ServiceSliderItem
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelConfig
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature

import ru.melrano.syrovel.R

import app.support.dpToPxRounded
import app.support.formatWithSpaces
import app.support.loadAvatar
import app.support.loadImage
import app.support.setStatusBarColor
import app.support.showDialogIfAbsent

import updateinfo.UpdateInfoDialog

class LandingFragment : BaseVmFragment<HomeViewModel>() {

    //region view

    override fun getAnalyticsEventName() = "LandingFragment"

    override fun getLayoutId() = R.layout.fragment_main_landing

    /**
     * Created lazily on first access with the activity passed to provideViewModel, so it must not
     * be read before the fragment is attached, because requireActivity throws until then.
     */
    override val viewModel: HomeViewModel by lazy {
        provideViewModel(HomeViewModel::class.java, requireActivity())
    }

    /**
     * Each list gets its own horizontal, non-reversed LinearLayoutManager and an adapter held in a
     * field, so the adapters are created once per fragment instance rather than once per view.
     */
    override fun initViews(view: View) {
        storiesRecyclerView.layoutManager = LinearLayoutManager(
            storiesRecyclerView.context, RecyclerView.HORIZONTAL,
            false
        )
        storiesRecyclerView.adapter = storiesAdapter

        accumulateSpendRecyclerView.layoutManager = LinearLayoutManager(
            accumulateSpendRecyclerView.context, RecyclerView.HORIZONTAL,
            false
        )
        accumulateSpendRecyclerView.adapter = accumulateSpendAdapter

        transferExchangeRecyclerView.layoutManager = LinearLayoutManager(
            transferExchangeRecyclerView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        transferExchangeRecyclerView.adapter = transferExchangeAdapter

        recommendationOffersRecyclerView.layoutManager = LinearLayoutManager(
            recommendationOffersRecyclerView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        recommendationOffersRecyclerView.adapter = recommendationsAdapter

        // Waits for layout until the saved scroll position can be applied, then starts tracking scrolling
        card.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on every layout pass, and the listener stays registered while
            // restoreScrollPosition returns false, so the restore is retried as lists fill in and
            // the content grows.
            override fun onGlobalLayout() =
                if (restoreScrollPosition()) {
                    // Removing the listener after a successful restore makes the restore happen
                    // once. Attaching the scroll listener only afterwards keeps offsets produced
                    // before the restore, such as 0 during the first layouts, from being sent
                    // through tabIndexEvents.
                    card.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    card.setOnScrollChangeListener(scrollListener)
                } else Unit

        })
    }

    /**
     * With a cached profile this reapplies the level styling, which also sets the status bar
     * colour. Without one, only the fake status bar view is set to translucent.
     */
    override fun hideKeyboard() {
        if (viewModel.profile.getData().hasValue()) viewModel.profile.getData().value.let {
            updateLevelUi(
                it.currentLevelShort,
                it.isSyrovel30
            )
        }
        else setStatusBarColor(mainFakeStatusBar, R.color.status_bar_translucent)
    }

    /**
     * Profile and balance errors share consumeStateErrorObserver, so both are reported with the
     * same error signature and shown in a snackbar. Stories and recommendation errors only hide
     * their sections.
     */
    override fun onAttach(vm: HomeViewModel) {
        vm.levelWidgetState.getData().bindStateConsumer(levelWidgetObserver)
        vm.profile.getData().bindStateConsumer(profileObserver)
        vm.profile.error.bindObservable(consumeStateErrorObserver)
        vm.balance.getData().bindStateConsumer(balanceObserver)
        vm.balance.error.bindObservable(consumeStateErrorObserver)
        vm.recommendations.getData().bindStateConsumer(recommendationsObserver)
        vm.recommendations.error.bindObservable(recommendationsErrorObserver)
        vm.serviceItems.getData().bindStateConsumer(servicesObserver)
        vm.serviceItemsState.getData().bindStateConsumer(serviceSlidersObserver)
        vm.levelParams.bindObservable(dialogObserver)
        vm.showBalance.bindStateConsumer(servicesButtonVisibilityObserver)
        vm.balanceLabel.bindStateConsumer(servicesButtonTextObserver)
        vm.loadingState.bindStateConsumer(Consumer(::onRefreshingChanged))
        // A pull to refresh sends two separate events, refreshClicks and reloadEvent. The spinner
        // itself is driven by loadingState, not by this listener.
        mainRefresher.setOnRefreshListener { onRefreshRequested(vm) }

        // Several views feed the same trigger. The privileges* and level* click areas both send
        // levelClicks, historyClicks and ordersClicks, and updateLevelUi shows only one of their
        // layouts at a time.
        avaImage.clicks().bindTrigger(vm.avatarClicks)
        this.notifications.clicks().bindTrigger(vm.notificationsClicks)
        balanceBonus.clicks().bindTrigger(vm.balanceClicks)
        buttonToServices.clicks().bindTrigger(vm.spendClicks)
        allAccumulateSpendTitle.clicks().bindTrigger(vm.spendClicks)
        privilegesClicks.clicks().bindTrigger(vm.levelClicks)
        privilegesHistoryClicks.clicks().bindTrigger(vm.historyClicks)
        privilegesMyOrdersClicks.clicks().bindTrigger(vm.ordersClicks)

        levelClicks.clicks().bindTrigger(vm.levelClicks)
        levelHistoryClicks.clicks().bindTrigger(vm.historyClicks)
        levelCatsClicks.clicks().bindTrigger(vm.categoriesClicks)
        levelMyOrdersClicks.clicks().bindTrigger(vm.ordersClicks)
        allForYouTitle.clicks().bindTrigger(vm.selectionClicks)

        // Item clicks from both service sliders go into the same serviceClicks trigger, so the
        // view model cannot tell which list they came from.
        accumulateSpendAdapter.getItemClicks().bindTrigger(vm.serviceClicks)
        transferExchangeAdapter.getItemClicks().bindTrigger(vm.serviceClicks)
        recommendationsAdapter.getItemClicks().bindTrigger(vm.offerClicks)

        chatBtn.clicks().bindTrigger(vm.chatClicks)
        // The click is reported to the view model before the dialer opens. ACTION_DIAL only fills
        // in the number and does not place the call, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps
        // the started activity out of the recent apps list.
        call900Btn.clicks().subscribeTo {
            vm.callSupportClick.accept(Unit)
            val context = requireContext()
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:555"))
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(intent)
        }

        rulesIcon.clicks().bindTrigger(vm.rulesClicks)
        rulesText.clicks().bindTrigger(vm.rulesClicks)
        storiesAdapter.getItemClicks().bindTrigger(vm.storyClicks)
        vm.storiesState.getData().bindStateConsumer(storiesObserver)
        vm.storiesState.error.bindObservable(storiesErrorObserver)

        // When clubEnabled is false the whole lanbeza block, including its counter badge, is
        // collapsed with GONE.
        vm.clubEnabled.bindStateFn { show: Boolean -> lanbezaLayout.visibility = if (show) View.VISIBLE else View.GONE }
        vm.notificationBadge.bindObservableFn { counterText: String ->
            lanbezaCounterText.text = counterText
            // An empty counter hides both the text and its background; any other text shows them.
            lanbezaCounterText.visibility = if (counterText.isEmpty()) View.GONE else View.VISIBLE
            lanbezaCounterBg.visibility = if (counterText.isEmpty()) View.GONE else View.VISIBLE
        }
        lanbezaLayout.clicks().bindTrigger(vm.lanbezaClicks)

        vm.fraudVisible.bindStateFn { isVisible: Boolean ->
            buttonFraud.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        buttonFraud.clicks().bindTrigger(vm.fraudCheck)
        vm.fraudDialog.bindObservable(dialogRequestObserver)
        // Each update-info event builds a new dialog under a fixed tag. Its callback forwards to
        // updateInfoClicks. This dialog is not tracked in activeDialog, so showSheet and
        // showDialogRequest do not dismiss it.
        vm.updateInfoEvents.bindObservableFn {
            childFragmentManager.showDialogIfAbsent(
                UpdateInfoDialog.newInstance(
                    it
                ) { vm.updateInfoClicks.accept(Unit) }, "UpdateInfoBottomSheetFragment"
            )
        }
        // Starts the cross-fade with the defaults: no fade-in and a 1000 ms fade-out.
        // stopGradientAnimation in updateLevelUi later stops the gradient's animation when level
        // data arrives.
        animateGradient()
        vm.whiteLabelConfig.getData().bindStateConsumer(whiteLabelConfigObserver)
    }

    // Returns true when there is nothing more to restore or the saved position was applied
    private fun restoreScrollPosition(): Boolean {
        // Returning false while the view is missing keeps the global layout listener registered.
        if (card == null) return false
        // With no saved offset there is nothing to restore, so tracking can start at once.
        if (!viewModel.tabIndex.hasValue()) return true
        // If the content cannot scroll down yet, for example because the lists are still empty,
        // scrollTo would be clamped. A saved offset of 800 is then kept for a later layout pass.
        if (!card.canScrollVertically(1)) return false
        card.scrollTo(0, viewModel.tabIndex.value.toInt())
        return true
    }

    //endregion

    //region

    private val storiesAdapter = StoriesAdapter()
    /**
     * There are two separate ServiceSliderAdapter instances, so the accumulate/spend list and the
     * transfer/exchange list keep independent item sets.
     */
    private val accumulateSpendAdapter = ServiceSliderAdapter()
    private val transferExchangeAdapter = ServiceSliderAdapter()
    private val recommendationsAdapter = RecommendationAdapter()
    /**
     * Holds the last sheet shown by showSheet or showDialogRequest, so that at most one of those
     * sheets is open at a time.
     */
    private var activeDialog: DialogFragment? = null

    /**
     * Attached to card only after restoreScrollPosition succeeds, in initViews.
     */
    val scrollListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    //endregion

    //region observers

    private val whiteLabelConfigObserver = Consumer<WhiteLabelConfig> { updateClubBranding(it) }

    private val profileObserver = Consumer<Profile> { onProfileChanged(it) }

    private val balanceObserver = Consumer<Balance> { onBalanceChanged(it) }

    private val servicesButtonVisibilityObserver = Consumer<Boolean> { onServicesButtonVisibilityChanged(it) }

    private val servicesButtonTextObserver = Consumer<String?> { onServicesButtonTextChanged(it) }

    private val storiesObserver = Consumer<List<InfoStory>> { onStoriesChanged(it) }

    private val storiesErrorObserver = Consumer<ErrorMessage> { onStoriesError(it) }

    private val recommendationsObserver = Consumer<List<RecommendationOffer>> { onRecommendationsChanged(it) }

    private val recommendationsErrorObserver = Consumer<ErrorMessage> { onRecommendationsError(it) }

    private val levelWidgetObserver = Consumer<LevelWidgetState> { onLevelWidgetStateChanged(it) }

    /**
     * There is one style per PrivilegeLevel.Type, chosen in updateLevelUi. Each style pairs the
     * gradient image, the level icon, the accent colour for the action icons, and the toolbar and
     * status bar colour.
     */
    private val basicLevelStyle = LevelStyle(
        R.drawable.bg_main_level_thx, R.drawable.ic_lvl1,
        R.color.syrovel_level_color, R.color.syrovel_level_toolbar_color
    )
    private val greatLevelStyle = LevelStyle(
        R.drawable.bg_main_level_big_thx, R.drawable.ic_lvl2,
        R.color.great_syrovel_level_color, R.color.great_syrovel_level_toolbar_color
    )
    private val greaterLevelStyle = LevelStyle(
        R.drawable.bg_main_level_great_thx, R.drawable.ic_lvl3,
        R.color.greater_syrovel_level_color, R.color.greater_syrovel_level_toolbar_color
    )
    private val greatestLevelStyle = LevelStyle(
        R.drawable.bg_main_level_more_than_thx, R.drawable.ic_lvl4,
        R.color.the_greatest_syrovel_level_color, R.color.the_greatest_syrovel_level_toolbar_color
    )

    private val consumeStateErrorObserver = Consumer<ErrorMessage> { onConsumeStateError(it) }

    private val servicesObserver = Consumer<List<ServiceSliderItem>> { onAccumulateSpendChanged(it) }

    private val serviceSlidersObserver = Consumer<List<ServiceSliderItem>> { onTransferExchangeChanged(it) }

    private val dialogObserver = Consumer<AllServicesDialogFragment> { showSheet(it) }

    private val dialogRequestObserver = Consumer(::showDialogRequest)

    /**
     * allAccumulateSpendTitle is made visible here without any condition, but
     * onAccumulateSpendChanged hides it for an empty list. Whichever of the two runs last decides
     * its visibility.
     */
    private fun onProfileChanged(profile: Profile) {
        profile.run {
            avaImage.loadAvatar(profile.avatar)
            updateLevelUi(currentLevelShort, isSyrovel30)
            allAccumulateSpendTitle.visibility = View.VISIBLE
            chatGroup.visibility = if (isChatEnabled) View.VISIBLE else View.GONE
        }
    }

    //endregion

    //region

    private fun showSheet(dialogFragment: AllServicesDialogFragment) {
        // The previous sheet is dismissed before the new one is recorded and shown, and the
        // sheet's class simple name is used as its fragment tag.
        activeDialog?.dismiss()
        activeDialog = dialogFragment
        dialogFragment.show(
            childFragmentManager,
            dialogFragment::class.java.simpleName
        )
    }

    /**
     * Follows the same replace-then-show order as showSheet, but uses this fragment's class name
     * as the tag.
     */
    private fun showDialogRequest(dialog: HomeViewModel.FraudDialogData) {
        activeDialog?.dismiss()
        val fraudDialog = CountBlockedBottomSheet.newInstance(dialog.title, dialog.text)
        activeDialog = fraudDialog
        fraudDialog?.show(childFragmentManager, LandingFragment::class.java.name)
    }

    //endregion

    //region

    private fun onBalanceChanged(balance: Balance?) {
        // Bonuses and miles each control their own text and icon, so one can be shown while the
        // other is hidden.
        updateBalanceBonus(balance?.bonuses)
        updateBalanceMiles(balance!!.miles)
    }

    private fun onServicesButtonTextChanged(text: String?) {
        // A null or empty label keeps the button's previous text instead of clearing it.
        if (text.isNullOrEmpty()) return
        buttonToServices.text = text
    }

    private fun onServicesButtonVisibilityChanged(visible: Boolean?) {
        // A null value is treated the same as false and hides the button.
        buttonToServices.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    private fun onConsumeStateError(error: ErrorMessage) {
        // The error is reported before the snackbar is shown, so every profile or balance error is
        // both logged and shown to the user.
        errorManager.sendError(MetricaErrorSignature.landingFragmentConsumeState, error)
        showErrorSnackbar(error.message)
    }

    private fun onLevelWidgetStateChanged(levelWidgetState: LevelWidgetState) {
        levelDataLayout.visibility = if (levelWidgetState.isWidgetVisible) View.VISIBLE else View.GONE
        // The levels group uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        // The other widgets collapse when they are hidden.
        levelsWidgetGroup.visibility = if (levelWidgetState.isLevelsVisible) View.VISIBLE else View.INVISIBLE
        levelHistoryIcon.visibility = if (levelWidgetState.isTransactionsVisible) View.VISIBLE else View.GONE
        levelHistoryText.visibility = if (levelWidgetState.isTransactionsVisible) View.VISIBLE else View.GONE
        levelCatsIcon.visibility = if (levelWidgetState.isCategoriesVisible) View.VISIBLE else View.GONE
        levelCatsText.visibility = if (levelWidgetState.isCategoriesVisible) View.VISIBLE else View.GONE
        levelOrdersIcon.visibility = if (levelWidgetState.isOrdersVisible) View.VISIBLE else View.GONE
        levelOrdersText.visibility = if (levelWidgetState.isOrdersVisible) View.VISIBLE else View.GONE
    }

    private fun onStoriesChanged(stories: List<InfoStory>) {
        storiesAdapter.setItems(stories)
        // The adapter always receives the list, even an empty one, and the row is hidden only when
        // there are no stories.
        storiesRecyclerView.visibility = if (stories.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onStoriesError(error: ErrorMessage) {
        // Only the row is hidden. The adapter keeps its last items, which show again when a later
        // non-empty list arrives.
        storiesRecyclerView.visibility = View.GONE
    }

    private fun onRecommendationsChanged(offers: List<RecommendationOffer>) {
        recommendationsAdapter.setItems(offers)
        forYouTitle.visibility = if (offers.isEmpty()) View.GONE else View.VISIBLE
        allForYouTitle.visibility = if (offers.isEmpty()) View.GONE else View.VISIBLE
        recommendationOffersRecyclerView.visibility = if (offers.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The title, the "all" link and the list are hidden together, which matches what
     * onRecommendationsChanged does for an empty list.
     */
    private fun onRecommendationsError(error: ErrorMessage) {
        forYouTitle.visibility = View.GONE
        allForYouTitle.visibility = View.GONE
        recommendationOffersRecyclerView.visibility = View.GONE
    }

    private fun onAccumulateSpendChanged(services: List<ServiceSliderItem>) {
        accumulateSpendAdapter.setItems(services)
        accumulateSpendTitle.visibility = if (services.isEmpty()) View.GONE else View.VISIBLE
        allAccumulateSpendTitle.visibility = if (services.isEmpty()) View.GONE else View.VISIBLE
        accumulateSpendRecyclerView.visibility = if (services.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Syrovel30 takes precedence over the level. With no level and no Syrovel30 the gradient is
     * hidden and the toolbar, icons and texts keep whatever they showed before.
     */
    private fun updateLevelUi(currentLevelShort: CurrentLevelShort?, isSyrovel30: Boolean) {
        // Any running gradient animation is stopped first, so the drawables set below are not
        // replaced by the animation.
        stopGradientAnimation()
        // The gradient is visible when either input is set. For example, a null level with
        // isSyrovel30 false gives GONE.
        gradient.visibility =
            if (currentLevelShort == null && !isSyrovel30) View.GONE else View.VISIBLE
        // Exactly one of the level and privileges layouts is shown. The privileges layout uses
        // INVISIBLE, so it still takes up space when the level layout is shown.
        levelDataLayout.visibility =
            if (!isSyrovel30) View.VISIBLE else View.GONE
        privilegesDataLayout.visibility =
            if (!isSyrovel30) View.INVISIBLE else View.VISIBLE
        if (isSyrovel30) {
            toolbarLayout.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_main_toolbar_gradient)
            gradient.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_main_gradient
                )
            )
            // isVisible keeps a fragment that is not on screen from changing the status bar
            // colour.
            if (isVisible) setStatusBarColor(R.color.main_toolbar_color)
        } else if (currentLevelShort != null) {
            // The when is used as an expression and has no else branch, so each
            // PrivilegeLevel.Type value needs a style here.
            val data = when (currentLevelShort.type) {
                PrivilegeLevel.Type.SYROVEL -> basicLevelStyle
                PrivilegeLevel.Type.GREAT_SYROVEL -> greatLevelStyle
                PrivilegeLevel.Type.GREATER_SYROVEL -> greaterLevelStyle
                PrivilegeLevel.Type.THE_GREATEST_SYROVEL -> greatestLevelStyle
            }
            mainLevelIconImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    data.iconRes
                )
            )
            gradient.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    data.backgroundRes
                )
            )
            // The accent colour tints the history, categories and orders icons the same way.
            val color = ContextCompat.getColor(requireContext(), data.colorRes)
            levelHistoryIcon.setColorFilter(color)
            levelCatsIcon.setColorFilter(color)
            levelOrdersIcon.setColorFilter(color)
            val toolbarColor = ContextCompat.getColor(requireContext(), data.toolbarColorRes)
            toolbarLayout.setBackgroundColor(toolbarColor)
            if (isVisible) setStatusBarColor(data.toolbarColorRes)
            levelNameTextView.text = currentLevelShort.levelName
            // A missing expiration date clears the text instead of keeping the previous level's
            // text.
            landingLevelCardNumberTextView.text = currentLevelShort.expirationDate ?: ""
        }
    }

    /**
     * Holds resource ids only. updateLevelUi resolves them against the current context each time
     * it runs.
     */
    private class LevelStyle(
        @DrawableRes val backgroundRes: Int,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorRes: Int,
        @ColorRes val toolbarColorRes: Int
    )

    private fun updateClubBranding(config: WhiteLabelConfig) {
        if (config.club != null) {
            // With a club, the logo is resized to a 36 dp square, and requestLayout makes the
            // changed layout params take effect.
            36.dpToPxRounded().also {
                sbercubLogo.layoutParams.height = it
                sbercubLogo.layoutParams.width = it
                sbercubLogo.requestLayout()
            }
            sbercubLogo.loadImage(
                link = config.club?.logo,
                placeholderRes = R.drawable.ic_circle_placeholder
            )
            landingLanbeZaSubTitleTextView.text = config.club?.name
            landingLanbeZaTitleTextView.text = config.club?.title
        } else {
            // Without a club, the texts and logo fall back to string and drawable resources. Their
            // sizes are left as they were.
            landingLanbeZaSubTitleTextView.text = getString(R.string.main_lanbeza_title)
            landingLanbeZaTitleTextView.text = getString(R.string.main_lanbeza_subtitle)
            sbercubLogo.setImageResource(R.drawable.ic_profile_lanbeza)
        }
    }

    private fun onRefreshingChanged(refreshing: Boolean?) {
        // A null value stops the refresh spinner.
        mainRefresher.setIsRefreshing(refreshing == true)
    }

    private fun onRefreshRequested(viewModel: HomeViewModel) {
        viewModel.refreshClicks.accept(Unit)
        viewModel.reloadEvent.accept(Unit)
    }

    private fun onTransferExchangeChanged(services: List<ServiceSliderItem>) {
        // Visibility is set before the items. An empty list hides both the list and its title.
        transferExchangeRecyclerView.visibility =
            if (services.isEmpty()) View.GONE else View.VISIBLE
        transferExchangeTitle.visibility =
            if (services.isEmpty()) View.GONE else View.VISIBLE
        transferExchangeAdapter.setItems(services)
    }

    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only the vertical offset is emitted; restoreScrollPosition later reads it back from
        // viewModel.tabIndex.
        viewModel.tabIndexEvents.accept(scrollY)
    }

    private fun updateBalanceBonus(balance: Number?) {
        balanceBonus.visibility = if (balance == null) View.GONE else View.VISIBLE
        balanceIcon.visibility = if (balance == null) View.GONE else View.VISIBLE
        // The text is set whether or not the bonus is null. A null bonus only changes the views'
        // visibility.
        balanceBonus.text = balance.formatWithSpaces()
        balanceBonus.requestLayout()
    }

    private fun updateBalanceMiles(balance: Number?) {
        balanceMilesIcon.visibility = if (balance == null) View.GONE else View.VISIBLE
        balanceMiles.visibility = if (balance == null) View.GONE else View.VISIBLE
        // When miles are null, the hidden miles view keeps its previous text.
        balance ?: return
        balanceMiles.text = balance.formatWithSpaces()
        balanceMiles.requestLayout()
    }

    /**
     * Both the gradient image and the toolbar background are animated with the same durations.
     */
    private fun animateGradient(fadeInDuration: Int = 0, fadeOutDuration: Int = 1000) {
        gradient.startAnimation(fadeInDuration, fadeOutDuration)
        toolbarLayout.startAnimation(fadeInDuration, fadeOutDuration)
    }

    // Replaces an animated image or background with a cross-fading copy and starts it
    private fun View.startAnimation(fadeInDuration: Int, fadeOutDuration: Int) {
        // Image views are animated from their image drawable, other views from their background.
        // The cross-fading copy replaces whichever drawable it was made from.
        val drawable: Drawable = (this as? AppCompatImageView)?.drawable ?: background
        // Only AnimationDrawable instances are wrapped. For any other drawable the view is left
        // untouched and nothing starts.
        if (drawable is AnimationDrawable) {
            val transition = FadeAnimationDrawable(drawable)
            // With the defaults from animateGradient, the enter fade is 0 ms and the exit fade is
            // 1000 ms.
            transition.setEnterFadeDuration(fadeInDuration)
            transition.setExitFadeDuration(fadeOutDuration)
            if (this is AppCompatImageView) setImageDrawable(transition)
            else ViewCompat.setBackground(this, transition)
            transition.start()
        }
    }


    /**
     * Stops only the gradient image's drawable, and only if it is Animatable. The toolbar
     * background animation is not stopped here.
     */
    private fun stopGradientAnimation() {
        (gradient.drawable as? Animatable)?.stop()
    }

    //endregion
}
