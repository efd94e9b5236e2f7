/*
 * Renders the profile screen. It subscribes to the ProfileViewModel's state and event streams and
 * writes profile data, balances, games, stories, charity and smart banners into views and
 * adapters. It also sends every menu click, adapter click and banner reaction back to the view
 * model as triggers. Data enters through the Consumer fields and relays bound in onAttach, and
 * user actions leave through bindTrigger. initViews installs the adapters and registers the view
 * model as a lifecycle observer, and onDestroyView removes it again.
 */
package app.di.profile

import android.Manifest
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.bold
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import base.FadeAnimationDrawable
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.token
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import de.cketti.mailto.EmailIntentBuilder
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_profile.*
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.FeedbackTml
import ru.cynetro.syrovel.domain.entities.Game
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.story.GeolocationStory
import ru.cynetro.syrovel.domain.entities.story.LevelsStory
import ru.cynetro.syrovel.domain.entities.story.OperationsStory
import ru.cynetro.syrovel.domain.entities.story.LanbeZaStory
import ru.cynetro.syrovel.domain.entities.story.Story
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.profile.ProfileViewModel
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.cynetro.syrovel.presentation.views.visibleViews
import ru.melrano.syrovel.R
import presentation.factories.LanbeZaCardSheet
import app.support.getLevelSyrovelColor
import app.support.StatusBarUtils
import app.support.formatWithSpaces
import app.support.getCompatColor
import app.support.hideKeyboard
import app.support.loadAvatar
import app.support.openNotificationSettings
import app.support.showDialogIfAbsent

class ProfileFragment : BaseVmFragment<ProfileViewModel>() {

    /**
     * Its list is replaced whole by gamesConsumer, and its gameClicks stream is forwarded to
     * vm.gameClicks in onAttach.
     */
    @Inject
    lateinit var gameAdapter: GameAdapter

    /**
     * buildStories clears and refills this adapter each time profileState emits;
     * refreshStoryAdapter only redraws it.
     */
    @Inject
    lateinit var storyAdapter: StoryAdapter

    override val viewModel: ProfileViewModel by lazy { provideViewModel(ProfileViewModel::class.java) }
    /**
     * Carries the request stream itself, not a result, from requestLocationPermission to
     * vm.permissionChecks through the bindEvent call in onAttach.
     */
    private val locationPermissionRelay = observeEvents<Observable<Permission>>()

    /**
     * Receives the whole banner list, but showSmartBanner displays only its first entry.
     */
    private val banners = Consumer<List<SmartBanner>> {
        showSmartBanner(it)
    }

    /**
     * Fed by the subscribeSource callback in showSmartBanner with the banner of the reported view,
     * and bound to vm.smartBannerOpened.
     */
    private val bannerRelay = observeEvents<SmartBanner>()
    private val feedbackRelay = Consumer<FeedbackTml> { sendFeedback(it) }

    /**
     * The recipient, subject and body are copied from the template into a mail intent started from
     * the host activity; requireActivity throws if the fragment is detached.
     */
    private fun sendFeedback(tml: FeedbackTml) {
        EmailIntentBuilder.from(requireActivity())
            .to(tml.to)
            .subject(tml.subject)
            .body(tml.body)
            .start()
    }

    /**
     * Holds a colour resource id, not a resolved colour; the collapsing-toolbar scrim resolves it
     * through getCompatColor.
     */
    private var accentColor = R.color.syrovel_color

    override fun getLayoutId() = R.layout.fragment_profile

    /**
     * A new RxPermissions is created on each call; requestEach emits one Permission per requested
     * permission, here only fine location.
     */
    private fun requestLocationPermission() {
        val permissionRequester = RxPermissions(this)
        locationPermissionRelay.accept(permissionRequester.requestEach(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /**
     * Balance updates are dropped while the balance shimmer is visible; profileConsumer later
     * fills the numbers from balanceStateRelay or from the profile itself.
     */
    private val balanceListener = Consumer<Balance> {
        if (!shimmerLayoutBalance.isVisible) {
            setBonuses(it.bonuses)
            setMiles(it.miles)
        }
    }

    /**
     * Bound to profileState in onAttach; it applies the level theme, rebuilds the stories and
     * reports the notification state.
     */
    private val balanceConsumer = Consumer<Profile> {
        applyPrivilegeTheme(it)
    }

    private fun applyPrivilegeTheme(it: Profile) {

        // Stops any running background animation before the resource is replaced; stopAnimation
        // ignores drawables that are not AnimationDrawable.
        stopAnimation(container.background)
        stopAnimation(toolbar.background)

        // Falls back to syrovel_color when the profile has no current level or the level has no
        // type.
        accentColor = it.currentLevel?.type?.getLevelSyrovelColor()
            ?: R.color.syrovel_color
        toolbar.setBackgroundResource(accentColor)
        container.setBackgroundResource(accentColor)
        // The scrim takes a colour int, unlike setBackgroundResource, so the id is resolved here.
        profileCollapsingToolbar.setContentScrimColor(requireView().getCompatColor(accentColor))

        viewLanbeZa.isVisible = it.isLanbeZa

        buildStories(it)


        // The view model receives the current system notification state and the profile's
        // showPushPopup flag on every profile emission.
        val enabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        viewModel.onPermissionResult(enabled, it.showPushPopup)
    }

    private fun buildStories(it: Profile) {

        // Stories are rebuilt from scratch each time in a fixed order: operations, levels,
        // geolocation, reverse, then LanbeZa.
        storyAdapter.clear()

        addStories(it.stories.filterIsInstance<OperationsStory>())
        addStories(it.stories.filterIsInstance<LevelsStory>())

        // The geolocation prompt story is added only while fine location is not granted, so it
        // disappears at the next rebuild once permission is given.
        if (!RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            addStories(listOf(GeolocationStory()))
        }

        // hasValue is checked first because value is only read once the relay holds something.
        if (viewModel.reverseStoriesState.hasValue() && viewModel.reverseStoriesState.value.isNotEmpty()) {
            addStories(viewModel.reverseStoriesState.value)
        }

        if (it.isLanbeZa) {
            addStories(listOf(LanbeZaStory(it.lanbeZaCard)))
        }
    }

    // Данные о возвратах на экране не используются
    private val reversePaymentsConsumer = Consumer<List<ReversePayment>> {
    }


    /**
     * While loading, the real views use isInvisible so they keep their layout space under the
     * shimmers; in any other state, including null, the shimmers are stopped and removed.
     */
    private val loadingStateConsumer = Consumer<BaseViewModel.LoadState?> {
        if (it == BaseViewModel.LoadState.LOADING) {
            shimmerLayoutBalance.startShimmer()
            shimmerMiles.startShimmer()
            shimmerLayoutBalance.isVisible = true
            shimmerMiles.isVisible = true
            tvBonuses.isInvisible = true
            textViewBalanceMiles.isInvisible = true
            imageViewAvatar.isInvisible = true
            textViewFullName.isInvisible = true
        } else {
            shimmerLayoutBalance.stopShimmer()
            shimmerMiles.stopShimmer()
            shimmerLayoutBalance.isGone = true
            shimmerMiles.isGone = true
            tvBonuses.isVisible = true
            imageViewAvatar.isVisible = true
            textViewFullName.isVisible = true
        }
    }

    /**
     * Empty lists are skipped, so the adapter is only called when there is something to add.
     */
    private fun addStories(stories: List<Story>) {
        if (stories.isNotEmpty()) {
            storyAdapter.addStories(stories)
        }
    }

    /**
     * Redraws the current items without rebuilding them; the list stays as buildStories left it
     * until the next profile arrives.
     */
    private fun refreshStoryAdapter() {
        storyAdapter.notifyDataSetChanged()
    }


    /**
     * The games header and list are hidden or shown together. The adapter still receives an empty
     * list, which clears games shown earlier.
     */
    private val gamesConsumer = Consumer<List<Game>> {

        if (it.isNullOrEmpty()) {
            tvGames.isVisible = false
            rvGames.isVisible = false
        } else {
            tvGames.isVisible = true
            rvGames.isVisible = true
        }

        gameAdapter.games = it.toMutableList()
        gameAdapter.notifyDataSetChanged()
    }

    private val profileConsumer = Consumer<Profile> {
        imageViewAvatar.loadAvatar(it.avatar)
        textViewFullName.text = it.fullName

        // A balance already held by balanceStateRelay takes precedence over the profile's embedded
        // balance.
        if (viewModel.balanceStateRelay.hasValue()) {
            setBonuses(viewModel.balanceStateRelay.value.bonuses)
            setMiles(viewModel.balanceStateRelay.value.miles)
        } else {
            // A null bonus balance is shown as 0, while null miles hide the miles view through
            // setMiles.
            setBonuses(it.balance ?: 0)
            setMiles(it.balanceMiles)
        }

        // A null flag leaves the games section's visibility as it was.
        it.isGameSectionAvailable?.let { isVisible ->
            viewGamifications.isVisible = isVisible
        }
        // Builds the call-centre label, a space, then the password in bold, all in one text.
        tvCallCenterCode.text = SpannableStringBuilder()
            .append(getString(R.string.profile_call_center)).append(" ")
            .bold { append(it.callCenterPassword) }
    }

    override fun onAttach(vm: ProfileViewModel) {

        // The view model gets the context only when the fragment is attached; otherwise this call
        // is skipped.
        context?.let { vm.setContext(it) }

        bindTarget(vm.profileState.getData().observable, balanceConsumer)
        bindTarget(vm.fullProfileState.getData().observable, profileConsumer)
        bindTarget(vm.fullProfileState.state.observable, loadingStateConsumer)
        bindTarget(vm.reversePurchasesState.getData().observable, reversePaymentsConsumer)
        // Charity is hidden on any state other than SUCCESS and shown only when data with a
        // non-empty list arrives; an empty list leaves the current visibility unchanged.
        subscribeTarget(vm.charityFundState.state.observable) { loadState ->
            if (loadState != BaseViewModel.LoadState.SUCCESS) {
                viewCharity.isVisible = false
            }
        }
        subscribeTarget(vm.charityFundState.getData().observable) { info ->
            if (info.list.isNotEmpty()) {
                viewCharity.isVisible = true
            }
        }
        bindTarget(vm.bannersState.getData().observable, banners)
        bindTarget(vm.gamesState.getData().observable, gamesConsumer)
        bindTarget(vm.balanceState.getData().observable, balanceListener)
        bindEvent(vm.operationsEvents.observable, refreshConsumer())

        // Starts the geolocation chain: request permission, pass the stream through
        // locationPermissionRelay, then on to vm.permissionChecks.
        vm.navigateToGeolocation.bindObservableFn {
            requestLocationPermission()
        }

        bindEvent(locationPermissionRelay, vm.permissionChecks.consumer)
        // Permission outcomes only trigger a redraw here; the stories are rebuilt on the next
        // profile emission.
        vm.permissionEvents.bindObservableFn {
            refreshStoryAdapter()
        }
        bindEvent(vm.feedbackEvent.observable, feedbackRelay)
        // showDialogIfAbsent uses the fixed tag so that repeated events do not stack several card
        // sheets.
        vm.profileEvents.bindObservableFn {
            childFragmentManager.showDialogIfAbsent(
                LanbeZaCardSheet.newInstance(it),
                "LanbeZaCardSheetDialog"
            )
        }

        vm.chatEnabledState.bindStateFn {
            layoutChatButton.isVisible = it
        }


        viewOrders.clicks().bindTrigger(vm.showCallbackUnit)
        viewGamifications.clicks().bindTrigger(vm.navigateToGames)
        viewFavorites.clicks().bindTrigger(vm.navigateToFavorites)
        viewBonuses.clicks().bindTrigger(vm.navigateToBonuses)
        viewLanbeZa.clicks().bindTrigger(vm.navigateToLanbeZa)
        viewSettings.clicks().bindTrigger(vm.navigateToSettings)
        // Avatar, name and settings row all lead to the same settings trigger.
        imageViewAvatar.clicks().bindTrigger(vm.navigateToSettings)
        textViewFullName.clicks().bindTrigger(vm.navigateToSettings)

        viewSales.clicks().bindTrigger(vm.navigateToSale)
        viewNotifications.clicks().bindTrigger(vm.navigateToNotifications)
        viewExchange.clicks().bindTrigger(vm.navigateToExchange)
        viewConverter.clicks().bindTrigger(vm.navigateToConverter)
        viewBrivoZo.clicks().bindTrigger(vm.navigateToBrivoZo)
        viewReverse.clicks().bindTrigger(vm.navigateToSyrovelTransfer)
        viewPartnersAndOffers.clicks().bindTrigger(vm.navigateToPartners)
        // Both call-centre buttons are merged into one stream, so either click emits the same
        // trigger.
        buttonCallCenter.clicks().mergeWith(buttonCallCenterTop.clicks()).bindTrigger(vm.callCenterClicks)
        buttonChat.clicks().bindTrigger(vm.chatClicks)
        viewCharity.clicks().bindTrigger(vm.navigateToCharity)

        viewImpressions.clicks().bindTrigger(vm.navigateToExperience)

        viewTravel.clicks().bindTrigger(vm.navigateToTravel)

        gameAdapter.gameClicks.bindTrigger(vm.gameClicks)
        storyAdapter.storyClicks2.bindTrigger(vm.storyClicks)

        bannerRelay.bindTrigger(vm.smartBannerOpened)

        // Deep links are opened only when the host activity is a SyrovelActivity; otherwise the
        // event is ignored.
        vm.deeplinkEvents.bindObservableFn { deeplink ->
            (activity as? SyrovelActivity)?.openAppLink(deeplink)
        }
        // When notifications are enabled, the Firebase token is fetched and registered only if the
        // task succeeds, and a failure registers nothing. When they are disabled, an empty token
        // is registered.
        vm.notificationCheckRequest.bindObservableFn {
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    if (it.isSuccessful) {
                        vm.registerPushToken(it.result)
                    }
                }
            } else {
                vm.registerPushToken("")
            }
        }
        vm.permissionRequest.bindObservableFn {
            showPushDialog(vm)
        }

        // Runs after all bindings above are in place, so the events it causes reach their
        // handlers.
        vm.checkNotificationPermission()
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of its two buttons. Allow
     * turns the notification check back on before opening system settings; deny registers an empty
     * token.
     */
    private fun showPushDialog(vm: ProfileViewModel) {
        val dialog = AlertDialog.Builder(requireContext(), R.style.SbAlertDialog)
            .setTitle(R.string.enable_push_notifications)
            .setPositiveButton(R.string.allow_push_notifications) { _, _ ->
                vm.enableNotificationCheck()
                openNotificationSettings()
            }
            .setNegativeButton(R.string.disable_push_notifications) { _, _ ->
                vm.registerPushToken("")
            }
            .setCancelable(false)
            .create()
        dialog.trackDialog().show()
    }

    override fun getScreenName() = "ProfileFragment"

    override fun hideKeyboard() {
        StatusBarUtils.applyStatusBarPadding(this, fakeStatusBar)
    }

    override fun initViews(view: View) {
        // Paired with removeObserver in onDestroyView so the view model follows only this view's
        // lifecycle.
        lifecycle.addObserver(viewModel)
        arguments?.getBoolean(ARG_REVERSE)
        rvHistory.apply {
            // Stories and games both scroll horizontally, not reversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = storyAdapter
        }
        rvGames.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = gameAdapter
        }
        tvCharityBonuses.text = "900"

        // Starts the fade animations on the container and toolbar backgrounds after a short delay,
        // with exit fades of 1000 and 1010.
        runAfterDelay(10) {
            startBackgroundAnimation(container, enterDelay = 0, exitDelay = 1000)
            startBackgroundAnimation(toolbar, enterDelay = 0, exitDelay = 1010)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        view?.let { hideKeyboard(it) }
    }

    /**
     * Отображение первого смартбаннера из списка
     */
    private fun showSmartBanner(smartBanners: List<SmartBanner>) {
        // Clears the previous banner first, so an empty list leaves the slot empty.
        viewStubSmartBanner.removeAllViews()

        smartBanners.firstOrNull()
            ?.also { sb ->
                SmartBannerView(requireContext())
                    .apply {
                        smartBanner = sb
                        dislikeRelay.bindTrigger(viewModel.smartBannerDislikes)
                        likeRelay.bindTrigger(viewModel.smartBannerLikes)
                        clickRelay.bindTrigger(viewModel.smartBannerActions)
                        closeRelay.bindTrigger(viewModel.smartBannerFeedbacks)
                        viewStubSmartBanner.addView(this)
                    }
                    .let {
                        // The value passed on from here is what subscribeSource observes in the
                        // next step.
                        container.visibleViews(listOf(it))
                    }
                    .also {
                        subscribeSource(it) { v ->
                            if (v is SmartBannerView) {
                                // The non-null assertion relies on smartBanner having been set
                                // when the view was built above.
                                bannerRelay.accept(v.smartBanner!!)
                            }
                        }
                    }
            }
    }

    override fun getAnalyticsEventName() = "Profile"

    /**
     * A null value hides the miles view, and a non-null value formats the number with spaces and
     * shows it again.
     */
    private fun setMiles(number: Number?) {
        with(textViewBalanceMiles) {
            if (number != null) {
                text = number.formatWithSpaces()
                requestLayout()
                isVisible = true
            } else {
                isGone = true
            }
        }
    }

    /**
     * The parameter is never null and this method does not change visibility, unlike setMiles.
     */
    private fun setBonuses(number: Number) {
        with(tvBonuses) {
            text = number.formatWithSpaces()
            requestLayout()
        }
    }

    /**
     * Only AnimationDrawable backgrounds are wrapped; the wrapper replaces the view's background
     * and starts at once, and any other background is left untouched.
     */
    private fun startBackgroundAnimation(
        view: View,
        enterDelay: Int = 0,
        exitDelay: Int = 0,
        doOnFrameChanged: ((Int, Boolean, Drawable) -> Unit)? = null
    ) {
        val background = view.background
        if (background is AnimationDrawable) {
            FadeAnimationDrawable(background).apply {
                setEnterFadeDuration(enterDelay)
                setExitFadeDuration(exitDelay)
                doOnFrameChange { frameIndex, isLastFrame, currentFrame ->
                    doOnFrameChanged?.invoke(frameIndex, isLastFrame, currentFrame)
                }
                ViewCompat.setBackground(view, this)
                start()
            }
        }
    }

    private fun stopAnimation(animation: Drawable) {
        if (animation is AnimationDrawable) {
            animation.stop()
        }
    }

    companion object {
        /**
         * Key read in initViews from the fragment arguments.
         */
        private const val ARG_REVERSE = "ARG_REVERSE"
    }
}
