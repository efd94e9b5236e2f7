/*
 * Backs the profile screen by loading profile, full profile, balance, games, reverse purchases,
 * charity funds, smart banners and the chat URL through use cases into state holders and relays,
 * and by turning user events on relays into analytics calls and navigation. The lifecycle
 * callbacks split the work: onStart clears the banner list and re-arms the banner request,
 * onResume refreshes the chat URL and requests banners at most once per start, and onPause starts
 * the remaining loads and binds every relay handler. The two ON_RESUME methods reload the full
 * profile and the balance when this object is registered as a lifecycle observer. A Context must
 * be passed to setContext before the analytics labels that read string resources are sent. The
 * notification-permission methods share the needCheckNotificationPermission preference as a
 * one-shot flag.
 */
package ru.cynetro.syrovel.presentation.profile

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import sellers.map.PermissionState
import orders.OrdersFragment
import app.brivozo.HomeFragment as BrivoZoHomeFragment

import io.reactivex.schedulers.Schedulers

import com.tbruyelle.rxpermissions2.Permission
import app.bonus.di.BonusesFragment as CategoriesScreens
import game.GameFragment
import app.games2.GamesFragment

import io.reactivex.Observable

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import partners.PartnersFragment

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import charity.CharityTabFragment
import app.profile.di.EditProfileFragment

import io.reactivex.functions.Consumer

import app.notifications.NotificationsFragment as NotificationsHomeFragment

import app.travel2.TravelFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.di.home.ExchangeFragment

import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CharityInfo
import ru.cynetro.syrovel.domain.entities.FeedbackTml
import ru.cynetro.syrovel.domain.entities.Game
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.entities.story.GeolocationStory
import ru.cynetro.syrovel.domain.entities.story.LevelsStory
import ru.cynetro.syrovel.domain.entities.story.OperationsStory
import ru.cynetro.syrovel.domain.entities.story.ReverseStory
import ru.cynetro.syrovel.domain.entities.story.LanbeZaStory
import ru.cynetro.syrovel.domain.entities.story.Story
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.charity.GetCharityFundListUseCase
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase
import ru.cynetro.syrovel.domain.interactor.games.GetGamesUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetFullProfileUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase
import ru.cynetro.syrovel.domain.interactor.reverse.GetReversePurchasesUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.cynetro.syrovel.presentation.levels.LevelsFragment
import ru.melrano.syrovel.R

import app.injection.coupons.WidgetFragment
import app.sheets.SyrovelTransferFragment as ConverterFragment

import app.support.toPermissionState

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder
import favorites.FavoritesFragment
import app.operations.OperationsRootFragment
import app.sheets.SyrovelTransferBottomSheet

import app.impressions.ui.ImpressionsFragment
import app.home3.HomeFragment
import app.ui.helpers.SmartBannerNavigator

/**
 * Extends the analytics view model, which supplies the preferences, the bind, send and navigate
 * helpers and disposable tracking used throughout. It also implements LifecycleObserver so that
 * the annotated resume methods can be driven by a lifecycle.
 */
class ProfileViewModel(
    private val getFullProfileUseCase: GetFullProfileUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getBalanceUseCase: GetBonusesBalanceUseCase,
    private val getGamesUseCase: GetGamesUseCase,
    private val getReversePurchasesUseCase: GetReversePurchasesUseCase,
    private val getCharityFundListUseCase: GetCharityFundListUseCase,
    private val viewChatUseCase: ViewChatUseCase,
    private val getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
    private val reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
    private val smartBannerClicksHelper: SmartBannerNavigator,
    private val rtdmHelper: RtdmHelper,
    private val chatEnabledObservableProp: ChatEnabledObservableProp,
    private val getChatUrlUseCase: GetChatUrlUseCase,
    private val registerPushTokenUseCase: RegisterPushTokenUseCase,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {

    /**
     * Set only through setContext. While it is null, every handler that wraps its labeled
     * analytics call in context?.let skips that call but still navigates.
     */
    private var context: Context? = null

    val showCallbackUnit = EventRelay<Unit>()
    val navigateToGames = EventRelay<Unit>()
    val navigateToFavorites = EventRelay<Unit>()
    val navigateToBonuses = EventRelay<Unit>()
    val navigateToLanbeZa = EventRelay<Unit>()
    val navigateToSettings = EventRelay<Unit>()
    val navigateToSale = EventRelay<Unit>()
    val navigateToNotifications = EventRelay<Unit>()
    val navigateToConverter = EventRelay<Unit>()
    val navigateToExchange = EventRelay<Unit>()
    val navigateToBrivoZo = EventRelay<Unit>()
    val navigateToSyrovelTransfer = EventRelay<Unit>()
    val storyClicks = EventRelay<Story>()
    val callCenterClicks = EventRelay<Unit>()
    val chatClicks = EventRelay<Unit>()
    val navigateToPartners = EventRelay<Unit>()
    val gameClicks = EventRelay<Game>()
    val smartBannerOpened = EventRelay<SmartBanner>()
    val navigateToExperience = EventRelay<Unit>()
    val navigateToTravel = EventRelay<Unit>()
    /**
     * charityFundState receives the raw load result. charityState keeps the last loaded
     * CharityInfo and is the only value navigateToCharity reads.
     */
    val charityFundState = StateHolder<CharityInfo>()
    val charityState = StateRelay<CharityInfo>()
    val navigateToGeolocation = SharedRelay<Unit>()
    val permissionChecks = EventRelay<Observable<Permission>>()
    val permissionEvents = SharedRelay<Unit>()
    val navigateToCharity = EventRelay<Unit>()

    // Data
    val profileState = StateHolder<Profile>()
    val fullProfileState = StateHolder<Profile>()
    val balanceState = StateHolder<Balance>()
    val gamesState = StateHolder<List<Game>>()
    private val gameLinkState = StateHolder<GameLink>()
    val bannersState = StateHolder<List<SmartBanner>>()
    val reversePurchasesState = StateHolder<List<ReversePayment>>()
    /**
     * Starts as an empty list. It is replaced only when a non-empty set of reverse purchases
     * arrives.
     */
    val reverseStoriesState = StateRelay<List<ReverseStory>>(ArrayList())

    // Smart banner events
    val smartBannerLikes = EventRelay<SmartBanner>()
    val smartBannerDislikes = EventRelay<SmartBanner>()
    val smartBannerActions = EventRelay<Pair<SmartBanner, SmartBannerAction>>()
    val smartBannerFeedbacks = EventRelay<Pair<SmartBanner, SmartBannerFeedback>>()
    val deeplinkEvents = SharedRelay<String>()

    val disclaimerEvents = SharedRelay<Unit>()
    private val lanbeZaEvents = SharedRelay<Unit>()
    val operationsEvents = SharedRelay<Unit>()
    val feedbackEvent = SharedRelay<FeedbackTml>()
    val profileEvents = SharedRelay<Profile>()
    val balanceStateRelay = StateRelay<Balance>()
    /**
     * Seeded with the value the observable property holds at construction. Later changes arrive
     * through the binding made in onPause.
     */
    val chatEnabledState = StateRelay(chatEnabledObservableProp.getActualValue())
    /**
     * Stays an empty string until the chat URL use case reports success. The chat handler passes
     * whatever value is current at the time of the click.
     */
    val chatUrlState = StateRelay("")

    /**
     * Banners that have already been reported as OPENED since the last onStart, used to send that
     * feedback only once per banner.
     */
    private val shownBanners = mutableSetOf<SmartBanner>()
    /**
     * Blocks repeated banner requests across resumes until onStart clears it.
     */
    private var guardRequested = false

    /**
     * Start as already-disposed placeholders, so the first dispose() call in onStart or onResume
     * has nothing to cancel and needs no null check.
     */
    private var bannersSubscription: Disposable = Disposables.disposed()
    private var chatUrlSubscription: Disposable = Disposables.disposed()

    val notificationCheckRequest = SharedRelay<Unit>()
    val permissionRequest = SharedRelay<Unit>()

    /**
     * Ignores every status except Success, so a failed or in-progress chat URL request leaves the
     * previous URL in chatUrlState.
     */
    private val statusListener: Consumer<UseCase.Status<String>> = Consumer { status ->
        if (status is UseCase.Status.Success) sendState(chatUrlState, status.data)
    }

    /**
     * Cancels any banner request still running and clears the guard, so the next onResume fetches
     * banners again.
     */
    override fun onStart() {
        bannersSubscription.dispose()
        guardRequested = false

        val seenBanners = bannersState.getData().getOrDefault(emptyList()) - shownBanners
        // Empties the banner list before the new request, so banners from the previous start are
        // not shown while the request runs.
        sendState(bannersState.getData(), emptyList())
        // Clearing the set lets each banner send OPENED again once it is shown after this start.
        shownBanners.clear()
        seenBanners.isEmpty()
    }

    /**
     * Runs on every resume. The chat URL is refetched each time, while the banner request below
     * depends on the guard.
     */
    override fun onResume() {
        chatUrlSubscription.dispose()
        // Disposes the previous subscription first, so only one chat URL request at a time feeds
        // statusListener.
        chatUrlSubscription = getChatUrlUseCase.subscribe(statusListener).also { it.addDisposableRef() }

        // Smart banners are requested once until onStart resets the flag
        if (guardRequested) return
        guardRequested = true

        bannersSubscription = getScreenSmartbannersUseCase.params(BannerClaimant.PROFILE)
            .subscribe(bannersState.observeResult()).also { it.addDisposableRef() }
    }

    /**
     * Starts the data loads and binds all relay handlers. Each handler below reacts only to values
     * that reach its relay after this binding is made.
     */
    override fun onPause() {
        // Requests reverse purchases with the parameters 10 and 0. Only the first returned payment
        // is used later, by the reverseStoriesState binding.
        getReversePurchasesUseCase.params(GetReversePurchasesUseCase.Params(10, 0)).subscribe(reversePurchasesState.observeResult())
        getProfileUseCase.subscribe(profileState.observeResult()).addDisposableRef()
        getGamesUseCase.subscribe(gamesState.observeResult()).addDisposableRef()
        getCharityFundListUseCase.subscribe(charityFundState.observeResult()).addDisposableRef()

        // Copies each loaded balance into balanceStateRelay.
        bindState(balanceState.getData()) { sendState(balanceStateRelay, it) }
        // The Enter message is posted only while the preference flag is true. The flag is cleared
        // right after posting, so later profile emissions do not post it again.
        bindState(profileState.getData()) {
            if (preferences.shouldSendEnterAction) {
                rtdmHelper.postRtdmMessage(RtdmHelper.Event.Enter)
                    .observeOn(Schedulers.io()).subscribe()
                preferences.shouldSendEnterAction = false
            }
        }
        // take(1) logs the user level only for the first full profile delivered after binding,
        // even though the ON_RESUME method reloads the full profile on every resume.
        bindEvent(fullProfileState.getData().observable.take(1)) { profile ->
            logEvent("User_level", bundleOf("level" to profile.currentLevel?.name))
        }
        // Feeds charityState, which navigateToCharity checks before it opens the charity screen.
        bindState(charityFundState.getData()) { sendState(charityState, it) }

        // The menu handlers below share one pattern: a labeled analytics event whose text includes
        // a string resource, sent only when a Context is set, followed by navigation that happens
        // either way. The bonuses and notifications handlers also log a plain event first.
        bindEvent(showCallbackUnit) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_orders)}", listOf("Меню в разделе Профиль"))
            }
            navigate(OrdersFragment.provideFragment())
        }
        bindEvent(navigateToGames) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_gamifications)}", listOf("Меню в разделе Профиль"))
            }
            navigate(GamesFragment.create())
        }
        bindEvent(navigateToFavorites) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_favorites)}", listOf("Меню в разделе Профиль"))
            }
            navigate(FavoritesFragment.getScreen())
        }
        bindEvent(navigateToBonuses) {
            logEvent("lk_highbonus")
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_bonuses)}", listOf("Меню в разделе Профиль"))
            }
            navigate(CategoriesScreens.newInstance(null).toFeatureScreen())
        }
        bindEvent(navigateToSettings) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_settings)}", listOf("Меню в разделе Профиль"))
            }
            navigate(EditProfileFragment.newInstance())
        }
        bindEvent(navigateToLanbeZa) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.lanbeza)}", listOf("Меню в разделе Профиль"))
            }
            navigate(HomeFragment.create())
        }
        bindEvent(navigateToSale) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.menu_section_sale)}", listOf("Меню в разделе Профиль"))
            }
            navigate(WidgetFragment.create())
        }
        bindEvent(navigateToNotifications) {
            logEvent("lk_notification")
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.notifications_title)}", listOf("Меню в разделе Профиль"))
            }
            navigate(NotificationsHomeFragment.createScreen())
        }
        bindEvent(navigateToConverter) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_converter)}", listOf("Меню в разделе Профиль"))
            }
            navigate(ConverterFragment.createScreen(SyrovelConverter.Type.BON_TO_CLIENT))
        }
        bindEvent(navigateToExchange) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_converter)}", listOf("Меню в разделе Профиль"))
            }
            navigate(ExchangeFragment.provideFactory())
        }
        bindEvent(navigateToBrivoZo) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_brivozo)}", listOf("Меню в разделе Профиль"))
            }
            navigate(BrivoZoHomeFragment.create())
        }
        bindEvent(navigateToPartners) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_partners)}", listOf("Меню в разделе Профиль"))
            }
            navigate(PartnersFragment.toScreen())
        }
        bindEvent(navigateToExperience) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.experience_title)}", listOf("Меню в разделе Профиль"))
            }
            navigate(ImpressionsFragment.newInstance(bundleOf("ARGUMENT_IS_ROOT" to false)).toFeatureScreen())
        }
        bindEvent(navigateToTravel) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.menu_travel)}", listOf("Меню в разделе Профиль"))
            }
            navigate(TravelFragment.newInstance(TravelPageType.AIR_TICKETS, false).toFeatureScreen())
        }
        // Navigation happens only after charity info has loaded, because CharityTabFragment is
        // built from charityState.value. A click that arrives before that is dropped without
        // tracking.
        bindEvent(navigateToCharity) {
            if (charityState.hasValue()) {
                context?.let {
                    trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.charity_title)}", listOf("Меню в разделе Профиль"))
                }
                navigate(CharityTabFragment.createScreen(charityState.value))
            }
        }

        bindEvent(navigateToSyrovelTransfer) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.syrovel_transfer_title)}", listOf("Меню в разделе Профиль"))
            }
            navigate(SyrovelTransferBottomSheet.createScreen(SyrovelConverter.Type.BON_TO_CLIENT))
        }
        // Dispatches on the concrete story type. A story that matches none of these branches
        // produces no event.
        bindEvent(storyClicks) {
            if (it is LevelsStory) {
                logEvent("lk_level")
                context?.let {
                    trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.bonus_privilege_level)}", listOf("Виджет в разделе Профиль"))
                }
                navigate(LevelsFragment.newScreen())
            } else if (it is OperationsStory) {
                logEvent("lk_history")
                context?.let {
                    trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_operations_history)}", listOf("Виджет в разделе Профиль"))
                }
                navigate(OperationsRootFragment.newInstance(false).toFeatureScreen())
            } else if (it is GeolocationStory) {
                // The geolocation story only emits navigateToGeolocation and does not navigate
                // from here.
                sendEvent(navigateToGeolocation, Unit)
            } else if (it is ReverseStory) {
                context?.let {
                    trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_converter)}", listOf("Меню в разделе Профиль"))
                }
                // Emits disclaimerEvents before navigating to the exchange screen, so observers
                // receive the disclaimer signal first.
                sendEvent(disclaimerEvents, Unit)
                navigate(ExchangeFragment.provideFactory())
            } else if (it is LanbeZaStory) {
                context?.let {
                    trackLabeledEvent("Раздел \"Главная\"", "Переход в раздел: ${it.getString(R.string.profile_lanbeza_story)}", listOf("Виджет в разделе Профиль"))
                }
                // The LanbeZa story does not navigate here. It hands the current profile to
                // profileEvents for the view to act on.
                sendReplay(profileEvents, profileState.getData().value)
            }
        }
        // Each emitted Observable of permission results is subscribed here, and the subscription
        // is tracked with addDisposableRef.
        bindEvent(permissionChecks) { observable ->
            observable.subscribe { permission ->
                when (permission.toPermissionState()) {
                    // Both DISABLED and GRANTED lead to permissionEvents. Every other permission
                    // state is ignored.
                    PermissionState.DISABLED, PermissionState.GRANTED -> sendEvent(permissionEvents, Unit)
                    else -> Unit
                }
            }.addDisposableRef()
        }
        // Tracks the click, then opens the dialer through DialPhoneAction.
        bindEvent(callCenterClicks) {
            context?.let {
                trackLabeledEvent("Раздел \"Главная\"", "Нажатие на кнопку Вызов 900", listOf("Меню в разделе Профиль"))
            }
            navigate(DialPhoneAction())
        }
        // Unlike the menu handlers, this analytics call does not depend on the Context.
        bindEvent(chatClicks) {
            logEvent("Chat")
            trackLabeledEvent("Раздел \"Главная\"", "Нажатие на кнопку Чат", listOf("Меню в разделе Профиль"))
            // Falls back to an empty URL when chatUrlState has no value yet.
            navigate(ChatFragment.newInstance(chatUrlState.getOrDefault("")))
            // Reports the chat as viewed after navigation has been requested.
            viewChatUseCase.subscribe().addDisposableRef()
        }
        bindEvent(gameClicks) {
            trackLabeledEvent("Раздел \"Главная\"", "Нажатие на карточку запуска игры", listOf("Меню в разделе Профиль"))
            // A game card click opens the game by id with a null link. Only the gameLinkState
            // binding passes a link.
            navigate(GameFragment.newScreen(null, it.id))
        }
        bindEvent(chatEnabledObservableProp.observe()) { sendState(chatEnabledState, it) }
        // An empty result leaves reverseStoriesState unchanged. For example, three payments
        // produce a one-item list holding a ReverseStory for the first payment.
        bindState(reversePurchasesState.getData()) { reversePayments ->
            if (reversePayments.isNotEmpty()) {
                sendState(reverseStoriesState, mutableListOf(ReverseStory(reversePayments.first())))
            }
        }
        // Opens the game with both the link and the id from the GameLink.
        bindState(gameLinkState.getData()) { navigate(GameFragment.newScreen(it.gameLink, it.gameId)) }
        // A DeeplinkAction also emits its URL on deeplinkEvents. Navigation through the helper
        // then runs for every action, deeplink or not.
        bindEvent(smartBannerActions) { (banner, action) ->
            if (action is DeeplinkAction) sendEvent(deeplinkEvents, action.deeplinkUrl)
            // The second argument is passed as null, and the helper's resulting screen is routed
            // through this view model's navigate.
            smartBannerClicksHelper.performNavigation(banner, null) { screen -> navigate(screen) }
        }
        // Explicit feedback, likes and dislikes all go through the same react use case. They
        // differ only in the feedback value, and each result is delivered to createStatusEvent().
        bindEvent(smartBannerFeedbacks) { (banner, feedback) ->
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(banner, feedback)).subscribe(createStatusEvent())
        }
        bindEvent(smartBannerLikes) {
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.LIKE)).subscribe(createStatusEvent())
        }
        bindEvent(smartBannerDislikes) {
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.DISLIKE)).subscribe(createStatusEvent())
        }
        // Reports OPENED only for a banner not yet in shownBanners. For example, if banner A is
        // opened twice after one onStart, one request is sent, and after the next onStart another
        // open sends one more.
        bindEvent(smartBannerOpened) {
            if (it !in shownBanners) {
                reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.OPENED)).subscribe(createStatusEvent())
                shownBanners += it
            }
        }
    }

    /**
     * Reloads the full profile on each ON_RESUME of the lifecycle this object observes. Only the
     * first value after binding is logged, because of take(1) in onPause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLoadFullProfileToBeResumed() {
        getFullProfileUseCase.subscribe(fullProfileState.observeResult()).addDisposableRef()
    }

    /**
     * Reloads the balance on each observed resume. New values reach balanceStateRelay through the
     * binding made in onPause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onProfileFragmentAboutToBeResumed() {
        getBalanceUseCase.subscribe(balanceState.observeResult()).addDisposableRef()
    }

    /**
     * Returns the Context last passed to setContext, or null if none was set.
     */
    fun getContext(): Context? = context

    /**
     * Needed before navigation clicks if their labeled analytics events, which read string
     * resources, are to be sent.
     */
    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Acts only when the preference is non-null and true. It clears the flag before emitting, so
     * the request fires once until enableNotificationCheck sets the flag again. A null or false
     * value does nothing.
     */
    fun checkNotificationPermission() {
        preferences.needCheckNotificationPermission?.let {
            if (it) {
                preferences.needCheckNotificationPermission = false
                sendEvent(notificationCheckRequest, Unit)
            }
        }
    }

    /**
     * Re-arms the one-shot check used by checkNotificationPermission.
     */
    fun enableNotificationCheck() {
        preferences.needCheckNotificationPermission = true
    }

    /**
     * Emits permissionRequest only after the check has been consumed, meaning the preference is
     * false rather than null, and only if permission was denied while the system reports that a
     * rationale should be shown. For example, (false, true) after checkNotificationPermission has
     * run emits the request, while (true, true) or (false, false) do not.
     */
    fun onPermissionResult(permissionGranted: Boolean, showRationale: Boolean) {
        if (preferences.needCheckNotificationPermission == false && !permissionGranted && showRationale) {
            sendEvent(permissionRequest, Unit)
        }
    }

    /**
     * The token is stored in preferences before registration starts. The use case is called
     * without parameters, and a null token is stored as is.
     */
    fun registerPushToken(token: String?) {
        preferences.pushToken = token
        registerPushTokenUseCase.subscribe().addDisposableRef()
    }

    /**
     * A navigation target that builds an intent instead of a fragment screen.
     */
    class DialPhoneAction : NavigationScreen() {
        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
         * no call permission is required.
         */
        override fun createIntent(context: Context): Intent {
            return Intent(Intent.ACTION_DIAL, Uri.parse("tel:900"))
        }
    }

    companion object
}
