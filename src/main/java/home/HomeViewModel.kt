/*
 * Drives the home screen: it loads the profile, balance, stories, offers, chat URL, update state
 * and white-label config into state holders, derives display states from them, and turns the UI's
 * click relays into analytics events and secondary navigation. Loading starts in subscribe, which
 * runs from init, on a true login value, on reloadEvent, and from onPause while nothing has
 * loaded, and which does nothing for non-bank clients. Each profile emission fans out into further
 * use cases, so the sliders, level widget, onboarding and notification badge all wait on the
 * profile. The dataLoaded and onboardingShown flags are shared between these paths and decide when
 * loading and onboarding may run again.
 */
package home

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import allservices.AllServicesDialogFragment
import android.content.Context
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.bonus.di.BonusesFragment
import app.home2.HomeFragment as GiftCertificatesFragment
import charity.CharityTabFragment
import app.injection.coupons.WidgetFragment
import app.di.home.ExchangeTabFragment
import app.melvoZo.MelvoZoFragment
import io.reactivex.Observable
import app.impressions.ui.ImpressionsFragment2
import notifications.NotificationsFragment
import app.offer.OfferFragment
import app.operations.OperationsRootFragment
import orders.OrdersFragment
import partners.PartnersFragment
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.LevelWidgetState
import ru.cynetro.syrovel.domain.entities.NotificationCounter
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.entities.ServiceSliderItem
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.cynetro.syrovel.domain.entities.SyrovelConverter
import ru.cynetro.syrovel.domain.entities.UpdateAppState
import ru.cynetro.syrovel.domain.entities.UpdateAppType
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfo
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.entities.travel.TravelPageType
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelConfig
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.allServices.AccumulateSpendItemsMainWidgetUseCase
import ru.cynetro.syrovel.domain.interactor.allServices.ExchangeTransferItemsMainWidgetUseCase
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase
import ru.cynetro.syrovel.domain.interactor.chat.ViewChatUseCase
import ru.cynetro.syrovel.domain.interactor.notificationCounter.GetNotificationCounterUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetBonusesBalanceUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledProfileUseCase
import ru.cynetro.syrovel.domain.interactor.profile.GetToggledRecommendationOffersUseCase
import ru.cynetro.syrovel.domain.interactor.syrovel_3_0.Sps3CheckConfigAndGetOnboardingUseCase
import ru.cynetro.syrovel.domain.interactor.story.GetToggledStoriesUseCase
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase
import ru.cynetro.syrovel.domain.interactor.whiteLabel.GetWhiteLabelConfigUseCase
import ru.cynetro.syrovel.domain.interactor.widget.GetLevelWidgetStateToggledUseCase
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.cynetro.syrovel.presentation.levels.LevelsFragment2
import ru.melrano.syrovel.R
import app.home3.LanbeZaFragment
import app.brivozo.HomeFragment as BrivoZoHomeFragment
import app.foryou.di.HomeFragment as SelectionFragment
import app.editprofile.EditProfileEsFragment
import app.stories2.StorySlidesFragment
import app.support.numberToPlainString
import app.sheets.SyrovelTransferBottomSheet
import app.travel2.TravelContainerFragment
import app.update.UpdateFragment
import app.updateinfo.UpdateInfoDetailFragment
import whitelabel.WhiteLabelFragment
import app.mainscreen.PartnersSliderItems
import app.mainscreen.ServiceSliderItems
import io.reactivex.schedulers.Schedulers

/**
 * preferences is only handed to the base class. The later uses of preferences resolve to a member
 * inherited from it, because a plain constructor parameter is not visible in member functions.
 */
class HomeViewModel(
    preferences: Preferences,
    private val context: Context,
    private val getProfileUseCase: GetToggledProfileUseCase,
    private val getBalanceUseCase: GetBonusesBalanceUseCase,
    private val getInfoStoriesUseCase: GetToggledStoriesUseCase,
    private val getRecommendationOffersUseCase: GetToggledRecommendationOffersUseCase,
    private val getNotificationCounterUseCase: GetNotificationCounterUseCase,
    private val getChatUrlUseCase: GetChatUrlUseCase,
    private val viewChatUseCase: ViewChatUseCase,
    private val isUserLoginObservableProp: IsUserLoginObservableProp,
    private val rtdmHelper: RtdmHelper,
    private val getUpdateStateUseCase: GetUpdateStateUseCase,
    private val sps3CheckConfigAndGetOnboardingUseCase: Sps3CheckConfigAndGetOnboardingUseCase,
    private val getLevelWidgetStateToggledUseCase: GetLevelWidgetStateToggledUseCase,
    private val getAccumulateSpendItemsUseCase: AccumulateSpendItemsMainWidgetUseCase,
    private val getExchangeTransferItemsUseCase: ExchangeTransferItemsMainWidgetUseCase,
    private val getWhiteLabelConfigUseCase: GetWhiteLabelConfigUseCase,
) : BaseViewModel(preferences) {

    /**
     * Filled by getUpdateStateUseCase in subscribe, and every value goes to handleUpdateState.
     */
    private val updateAppState = StateHolder<UpdateAppState>()
    val profile = StateHolder<Profile>()
    val balance = StateHolder<Balance>()
    val recommendations = StateHolder<List<RecommendationOffer>>()
    private val notificationCounter = StateHolder<NotificationCounter>()
    /**
     * Mirrored into the chatUrl field by the binding in init, so the chat click can read the last
     * URL directly.
     */
    private val chatUrlState = StateHolder<String>()
    val reloadEvent = EventRelay<Unit>()
    val loadingState = StateRelay<Boolean>()
    val avatarClicks = EventRelay<Unit>()
    val notificationsClicks = EventRelay<Unit>()
    val spendClicks = EventRelay<Unit>()
    val spendMenuClicks = EventRelay<Unit>()
    val balanceClicks = EventRelay<Unit>()
    val levelClicks = EventRelay<Unit>()
    val balanceDetailsClicks = EventRelay<Unit>()
    val historyClicks = EventRelay<Unit>()
    val categoriesClicks = EventRelay<Unit>()
    val ordersClicks = EventRelay<Unit>()
    val selectionClicks = EventRelay<Unit>()
    val serviceClicks = EventRelay<ServiceSliderItem>()
    val offerClicks = EventRelay<RecommendationOffer>()
    /**
     * Filled by the accumulate/spend use case in the profile block, while serviceItemsState below
     * is filled by the exchange/transfer use case.
     */
    val serviceItems = StateHolder<List<ServiceSliderItem>>()
    val serviceItemsState = StateHolder<List<ServiceSliderItem>>()
    /**
     * Carries a ready-built AllServicesDialogFragment from updateLevelParams as a replayed value,
     * so the view shows whichever dialog variant was chosen last.
     */
    val levelParams = SharedRelay<AllServicesDialogFragment>()
    val chatClicks = EventRelay<Unit>()
    val callSupportClick = EventRelay<Unit>()
    val refreshClicks = EventRelay<Unit>()
    val rulesClicks = EventRelay<Unit>()
    val storyClicks = EventRelay<InfoStory>()
    val storiesState = StateHolder<List<InfoStory>>()
    val showBalance = StateRelay<Boolean>()
    val balanceLabel = StateRelay<String>()
    val clubEnabled = StateRelay<Boolean>()
    val notificationBadge = SharedRelay<String>()
    val lanbezaClicks = EventRelay<Unit>()
    val fraudVisible = StateRelay<Boolean>()
    val fraudCheck = EventRelay<Unit>()
    val fraudDialog = SharedRelay<FraudDialogData>()
    private val updateAppStateHolder = StateHolder<UpdateAppState>()
    val updateInfo = StateHolder<UpdateInfo>()
    val updateInfoEvents = SharedRelay<UpdateInfo>()
    val levelWidgetState = StateHolder<LevelWidgetState>()

    /**
     * Stays null until the chat URL use case delivers a value. A chat click before that opens the
     * chat with an empty string.
     */
    private var chatUrl: String? = null

    /**
     * Each value is copied into the tabIndex state by the binding in init, so the last selected
     * tab is kept as state.
     */
    val tabIndexEvents = EventRelay<Int>()
    val tabIndex = StateRelay<Int>()
    val updateInfoClicks = EventRelay<Unit>()
    val whiteLabelConfig = StateHolder<WhiteLabelConfig>()
    val whiteLabelClub = StateRelay<Boolean>()

    /**
     * Set to true at the end of subscribe once the requests are started, not when data arrives,
     * and cleared on logout. onPause calls subscribe again while it is false and the user is
     * logged in.
     */
    private var dataLoaded = false
    /**
     * Lets the onboarding request run once per subscribe, even though the profile block runs on
     * every profile emission. subscribe sets it back to false.
     */
    private var onboardingShown: Boolean = false

    init {
        // Starts the first load. For non-bank clients this returns at once and dataLoaded stays
        // false.
        subscribe()
        // A true login value reloads everything. A false value only clears dataLoaded, so the next
        // onPause after logging back in can load again.
        isUserLoginObservableProp.observe().bindObservable { loggedIn ->
            if (loggedIn) {
                subscribe()
            } else {
                dataLoaded = false
            }
        }
        // A reload goes through the same subscribe, including the bank-client check, and adds
        // another set of subscriptions.
        bindEvent(reloadEvent) {
            subscribe()
        }
        bindState(chatUrlState.getData()) { chatUrl = it }
        bindState(updateAppState.getData(), ::handleUpdateState)
        // Profile and balance states each trigger a recomputation that looks at both, so
        // loadingState stays true until neither is LOADING.
        bindState(profile.state) { updateLoadingState() }
        bindState(balance.state) { updateLoadingState() }
        bindState(notificationCounter.getData()) { counter ->
            var badge: String? = null
            // The lanbeza count is read as a Long. For example, 5 gives "5" and 150 gives "99+".
            if (counter.lanbeza?.count != null) {
                val count = counter.lanbeza!!.count!!.toLong()
                if (count >= 1L) {
                    // Counts of 99 and above are shown as "99+"
                    badge = if (count >= 99L) 99L.numberToPlainString() + "+" else count.numberToPlainString()
                }
            }
            // An empty badge is sent when the count is missing or below 1.
            sendReplay(notificationBadge, badge ?: "")
        }
        // The club states follow the latest config and profile, whichever of them changes.
        Observable.combineLatest(
            whiteLabelConfig.getData().observable,
            profile.getData().observable
        ) { config: WhiteLabelConfig, profile: Profile -> Pair(config, profile) }.bindObservable {
            val whiteLabelConfig = it.first
            val profile = it.second
            if (whiteLabelConfig.club != null && !profile.isLanbeZa) {
                sendState(clubEnabled, true)
                sendState(whiteLabelClub, true)
            } else if (profile.isLanbeZa) {
                sendState(clubEnabled, profile.isLanbeZa)
                sendState(whiteLabelClub, false)
            } else {
                sendState(clubEnabled, false)
            }
        }
        // Runs on every profile emission. Each run starts the slider and level-widget use cases
        // again and registers a new disposable for each of them.
        bindState(profile.getData()) { profile ->
            // The notification counter is requested only for LanbeZa profiles. Otherwise
            // notificationBadge gets no value from here.
            if (profile.isLanbeZa) {
                loadNotificationCounter()
            }

            // Without a current level, the exchange/transfer items are not requested here and
            // serviceItemsState keeps whatever it held.
            profile.currentLevelShort?.let { level ->
                val isSyrovelLevel = level.type == PrivilegeLevel.Type.SYROVEL
                val hasMiles = profile.balanceMiles != null
                getExchangeTransferItemsUseCase.params(
                    ExchangeTransferItemsMainWidgetUseCase.Params(
                        ServiceSliderItems(isSyrovelLevel, hasMiles, profile.isSyrovel30).items
                    )
                ).subscribeUseCase(observeResult(serviceItemsState)).also { it.addDisposableRef() }
            }

            // Called for each profile, but sendEnterAction posts only while the preference flag is
            // set, so normally once.
            sendEnterAction()

            if (profile.isSyrovel30 && !onboardingShown) {
                onboardingShown = true
                sps3CheckConfigAndGetOnboardingUseCase.subscribeUseCase(observeResult(updateInfo))
                    .also { it.addDisposableRef() }
            }

            // The level widget is told whether the profile has a current level and the isSyrovel30
            // flag, and its result lands in levelWidgetState.
            val levelsUseCase =
                getLevelWidgetStateToggledUseCase.params(
                    GetLevelWidgetStateToggledUseCase.Params(
                        profile.currentLevelShort != null,
                        profile.isSyrovel30))
            levelsUseCase.subscribeUseCase(observeResult(levelWidgetState)).also { it.addDisposableRef() }

            // The partner slider items depend only on isSyrovel30, and their result goes to
            // serviceItems.
            val cashbackUseCase = getAccumulateSpendItemsUseCase.params(
                AccumulateSpendItemsMainWidgetUseCase.Params(PartnersSliderItems(profile.isSyrovel30).items)
            )
            cashbackUseCase.subscribeUseCase(observeResult(serviceItems)).also { it.addDisposableRef() }
        }
        // Each onboarding or update info is forwarded as a replayed event, so the view can react
        // to it as a one-off.
        bindState(updateInfo.getData()) {
            sendReplay(updateInfoEvents, it)
        }
        // zip pairs the n-th balance with the n-th profile, unlike the combineLatest above. For
        // example, two profile emissions and one balance produce a single pair with the first
        // profile, and the second profile waits for the next balance.
        val balanceWithProfile = Observable.zip(
            balance.getData().observable,
            profile.getData().observable
        ) { balance: Balance, profile: Profile -> Pair(balance, profile) }
        balanceWithProfile.bindObservable {
            it ?: return@bindObservable
            val balance = it.first
            // A missing fraudData counts as not fraud, because only an explicit true passes the
            // comparison.
            val isFraud = it.second.fraudData?.isFraud == true
            sendState(fraudVisible, isFraud)
            if (isFraud) {
                // In the fraud case balanceLabel is not updated, so it keeps its last text while
                // the balance is hidden.
                sendState(showBalance, false)
            } else {
                sendState(showBalance, true)
                // With the 300 threshold of hasBonuses, 301 bonuses pick main_spend and 300
                // bonuses pick main_collect.
                val res = if (balance.hasBonuses) R.string.main_spend else R.string.main_collect
                sendState(balanceLabel, context.getString(res))
            }
        }
        // The remaining click relays are bound in bindClicks, which has to run in init like the
        // other bindings.
        bindClicks()
        bindEvent(fraudCheck) {
            showFraudDialog()
        }
        bindEvent(tabIndexEvents) {
            sendState(tabIndex, it)
        }
        bindEvent(lanbezaClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.lanbeza)}",
                emptyList()
            )
            // The white-label club is checked before LanbeZa. When neither flag is set, the click
            // is only tracked.
            if (whiteLabelClub.value) {
                // The club name may be null, and it is passed to the white-label screen as it is.
                val club = whiteLabelConfig.getData().value.club
                pushSecondaryRoute(WhiteLabelFragment.newScreen(club?.name))
            } else if (clubEnabled.value) {
                pushSecondaryRoute(LanbeZaFragment.createPresenterFactory())
            }
        }
        // A refresh click is only logged. Reloading goes through reloadEvent instead.
        bindEvent(refreshClicks) {
            appMetricaHelper.logRefreshClick()
        }
    }

    // Balances above 300 bonuses switch the main label and dialog to "spend"
    private val Balance.hasBonuses
    get() = bonuses.toInt() > 300

    /**
     * Picks the spend variant of the all-services dialog when hasBonuses holds, and the accumulate
     * variant otherwise. A balance that has not loaded yet defaults to Balance(0, 0), so it gives
     * the accumulate dialog. The profile value, in contrast, is read with no default.
     */
    private fun updateLevelParams() {
        appMetricaHelper.logAllServicesClick()
        val hasBonuses = balance.getData().getOrDefault(Balance(0, 0)).hasBonuses
        // Falls back to false while the club state has not yet been computed from the config and
        // profile.
        val isClub = clubEnabled.getOrDefault(false)
        val level = profile.getData().value.currentLevelShort
        // A null level counts as not the Syrovel level, so !isSyrovelLevel is true for it.
        val isSyrovelLevel = level?.type == PrivilegeLevel.Type.SYROVEL
        val hasMiles = profile.getData().value.balanceMiles != null
        val dialog = if (hasBonuses) {
            // Only the spend variant takes hasMiles. Both variants get the negated Syrovel-level
            // flag.
            AllServicesDialogFragment.newSpendInstance(isClub, !isSyrovelLevel, hasMiles)
        } else {
            AllServicesDialogFragment.newAccumulateInstance(isClub, !isSyrovelLevel)
        }
        sendReplay(levelParams, dialog)
    }

    /**
     * Holds the title and text copied from the profile's fraud data, and both may be null.
     */
    data class FraudDialogData(val title: String?, val text: String?)

    /**
     * Starts update state, white-label config, profile, balance, offers, chat URL and stories
     * requests, each delivering into its holder through observeResult. The stories subscription is
     * registered under the use case class name with addDisposableTagged, while the others use
     * addDisposableRef.
     */
    private fun subscribe() {
        /**
         * Non-bank clients get no data at all, and because dataLoaded stays false, every onPause
         * while logged in comes back here and returns.
         */
        if (preferences.clientType != ClientType.BANK.type) return

        getUpdateStateUseCase.subscribeUseCase(observeResult(updateAppState)).also { it.addDisposableRef() }
        getWhiteLabelConfigUseCase.subscribeUseCase(observeResult(whiteLabelConfig)).also { it.addDisposableRef() }
        getProfileUseCase.subscribeUseCase(observeResult(profile)).also { it.addDisposableRef() }
        getBalanceUseCase.subscribeUseCase(observeResult(balance)).also { it.addDisposableRef() }
        getRecommendationOffersUseCase.subscribeUseCase(observeResult(recommendations)).also { it.addDisposableRef() }
        getChatUrlUseCase.subscribeUseCase(observeResult(chatUrlState)).also { it.addDisposableRef() }
        val storiesDisposable = getInfoStoriesUseCase.params(InfoStoryRepository.Type.MAIN)
            .subscribeUseCase(observeResult(storiesState))
        storiesDisposable.addDisposableTagged(getInfoStoriesUseCase.javaClass.name)
        dataLoaded = true
        /**
         * Resetting this lets a fresh load request the onboarding again on its next isSyrovel30
         * profile.
         */
        onboardingShown = false
    }

    /**
     * A soft update opens the fragment screen and a hard update opens the feature screen. Any
     * other type is ignored, so no route is pushed.
     */
    private fun handleUpdateState(state: UpdateAppState) {
        when (state.type) {
            UpdateAppType.soft -> pushSecondaryRoute(UpdateFragment.newFragmentScreen(state))
            UpdateAppType.hard -> pushSecondaryRoute(UpdateFragment.newFeatureScreen(state))
            else -> Unit
        }
    }

    /**
     * The flag is true if either state is LOADING. For example, a loading profile with a loaded
     * balance gives true, and it becomes false only when both have left LOADING.
     */
    private fun updateLoadingState() {
        val state = listOf(
            profile.state,
            balance.state,
            ).firstOrNull { it.value == LoadState.LOADING }
        sendState(loadingState, state != null)
    }

    /**
     * The enter message is posted on the io scheduler with a bare subscribe, and the returned
     * subscription is not registered. The flag is cleared right after the post is started, not
     * when it completes.
     */
    private fun sendEnterAction() {
        preferences.takeIf { it.shouldSendEnterAction }?.let {
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.Enter)
                .subscribeOn(Schedulers.io())
                .subscribe()
            preferences.shouldSendEnterAction = false
        }
    }

    /**
     * Retries the whole load when an earlier subscribe was skipped or reset by logout and the user
     * is now logged in.
     */
    override fun onPause() {
        super.onPause()
        if (!dataLoaded && isUserLoginObservableProp.getActualValue()) subscribe()
    }

    /**
     * Reports the main screen to analytics on every attach.
     */
    override fun onAttached() {
        super.onAttached()
        appMetricaHelper.reportMainScreen()
    }

    /**
     * Any throwable from reading the profile value is treated as no data, and without fraud data
     * no dialog is sent.
     */
    private fun showFraudDialog() {
        val data = try {
            profile.getData().value.fraudData
        } catch (e: Throwable) {
            null
        }
        data?.let {
            sendReplay(fraudDialog, FraudDialogData(it.title, it.text))
        }
    }

    /**
     * Called only from the profile block for LanbeZa profiles. Each call adds another subscription
     * that feeds the badge binding in init.
     */
    private fun loadNotificationCounter() {
        getNotificationCounterUseCase.subscribeUseCase(observeResult(notificationCounter)).also { it.addDisposableRef() }
    }

    /**
     * Binds every click relay to its analytics and navigation action. Most handlers send a labeled
     * event first and then push a secondary route.
     */
    private fun bindClicks() {
        bindEvent(avatarClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Нажатие на аватар (открытие настроек)",
                emptyList()
            )
            pushSecondaryRoute(EditProfileEsFragment.createModule())
        }
        bindEvent(notificationsClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Нажатие на кнопку уведомлений",
                emptyList()
            )
            pushSecondaryRoute(NotificationsFragment.create())
        }
        // The plain spend click sends no labeled event, while the menu variant below tracks one
        // before building the same dialog.
        bindEvent(spendClicks) {
            updateLevelParams()
        }
        bindEvent(spendMenuClicks) {
            trackLabeledEvent("Раздел \"Главная\" Меню Профиль",
                "Нажатие на кнопку потратить",
                emptyList()
            )
            updateLevelParams()
        }
        bindEvent(levelClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.bonus_privilege_level)}",
                emptyList()
            )
            pushSecondaryRoute(LevelsFragment2.newInstance())
        }
        // Leads to the same operations screen as the history action, but logs through
        // appMetricaHelper instead of a labeled event.
        bindEvent(balanceDetailsClicks) {
            appMetricaHelper.logBalanceDetailsClick()
            pushSecondaryRoute(OperationsRootFragment.buildNavigationScreen())
        }
        // Shared by the balance and history clicks. The balance click sends its own event and then
        // this one, so it produces two labeled events.
        val openHistory: (Unit) -> Unit = { _ ->
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.profile_operations_history)}",
                emptyList()
            )
            pushSecondaryRoute(OperationsRootFragment.buildNavigationScreen())
        }
        bindEvent(balanceClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Нажатие на кнопку баланса",
                emptyList()
            )
            openHistory(Unit)
        }
        bindEvent(historyClicks, openHistory)
        bindEvent(categoriesClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.categories_with_bonuses)}",
                emptyList()
            )
            appMetricaHelper.logCategoriesClick()
            pushSecondaryRoute(BonusesFragment.createPage(isRootScreen = false))
        }
        bindEvent(ordersClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Переход в раздел: ${context.getString(R.string.profile_orders)}",
                emptyList()
            )
            pushSecondaryRoute(OrdersFragment.provideFragment())
        }
        // Service types not listed here do nothing. Travel, impressions, transfer, sbermiles,
        // brivozo and goods are navigated to without a labeled event.
        bindEvent(serviceClicks) {
            val type = it.type
            when (type) {
                ServiceType.PARTNERS -> {
                    trackLabeledEvent(
                        "Раздел \"Главная\" ${context.getString(R.string.accumulate_spend_title)}",
                        "Переход в раздел: ${context.getString(R.string.all_services_partners_title)}",
                        emptyList()
                    )
                    pushSecondaryRoute(PartnersFragment.toScreen(isRoot = false))
                }
                ServiceType.COUPONS -> {
                    trackLabeledEvent(
                        "Раздел \"Главная\" ${context.getString(R.string.accumulate_spend_title)}",
                        "Переход в раздел: ${context.getString(R.string.main_slider_item_title_coupons)}",
                        emptyList()
                    )
                    pushSecondaryRoute(
                        WidgetFragment.create(false)
                    )
                }
                ServiceType.GIFT_CERTIFICATES -> {
                    trackLabeledEvent(
                        "Раздел \"Главная\" ${context.getString(R.string.accumulate_spend_title)}",
                        "Переход в раздел: ${context.getString(R.string.main_slider_item_title_gift_certificates)}",
                        emptyList()
                    )
                    pushSecondaryRoute(GiftCertificatesFragment.create())
                }
                ServiceType.TRAVEL -> {
                    pushSecondaryRoute(TravelContainerFragment.createScreen(TravelPageType.AIR_TICKETS, false))
                }

                ServiceType.IMPRESSIONS -> {
                    pushSecondaryRoute(ImpressionsFragment2.newRootScreen(false))
                }
                // Transfer, miles, sbermiles and RGD points all open the same bottom sheet and
                // differ only in the converter type passed to it.
                ServiceType.TRANSFER -> {
                    pushSecondaryRoute(SyrovelTransferBottomSheet.createScreen(SyrovelConverter.Type.BON_TO_CLIENT))
                }
                ServiceType.EXCHANGE -> {
                    appMetricaHelper.logExchangeClick()
                    pushSecondaryRoute(ExchangeTabFragment.provideFactory())
                }
                ServiceType.MILES_AFLOT -> {
                    appMetricaHelper.logMilesTransferClick()
                    pushSecondaryRoute(SyrovelTransferBottomSheet.createScreen(SyrovelConverter.Type.BON_TO_MILES))
                }
                ServiceType.SBERMILES -> {
                    pushSecondaryRoute(SyrovelTransferBottomSheet.createScreen(SyrovelConverter.Type.BON_TO_SBERMILES))
                }
                ServiceType.POINTS_RGD -> {
                    appMetricaHelper.logRzdTransferClick()
                    pushSecondaryRoute(SyrovelTransferBottomSheet.createScreen(SyrovelConverter.Type.BON_TO_RZD))
                }
                ServiceType.CHARITY -> {
                    appMetricaHelper.logCharityClick()
                    pushSecondaryRoute(CharityTabFragment.createScreen())
                }
                ServiceType.BRIVOZO -> {
                    pushSecondaryRoute(BrivoZoHomeFragment.create())
                }
                ServiceType.GOODS_WITH_BONUSES -> {
                    pushSecondaryRoute(MelvoZoFragment.createScreen())
                }
                else -> Unit
            }
        }
        // The offer title is sent as the event label, and its id opens the offer screen with false
        // as the second argument.
        bindEvent(offerClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\" ${context.getString(R.string.selection_for_you_title)}",
                "Нажатие на карточку",
                listOf(it.title)
            )
            pushSecondaryRoute(OfferFragment.newInstance(it.id, false))
        }
        bindEvent(selectionClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\" ${context.getString(R.string.selection_for_you_title)}",
                "Переход в раздел: ${context.getString(R.string.selection_for_you_title)}",
                emptyList()
            )
            pushSecondaryRoute(SelectionFragment.create())
        }
        // After the chat screen is pushed, the view-chat use case is started and its subscription
        // kept with the others.
        bindEvent(chatClicks) {
            logEvent("Chat")
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Нажатие на кнопку чат",
                emptyList()
            )
            pushSecondaryRoute(ChatFragment.newInstance(chatUrl ?: ""))
            viewChatUseCase.subscribe().also { it.addDisposableRef() }
        }
        // A support call click is only logged. No screen is opened from here.
        bindEvent(callSupportClick) {
            logEvent("CallSupport")
        }
        bindEvent(rulesClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Нажатие на кнопку правила программы",
                emptyList()
            )
            appMetricaHelper.logRulesClick()
            // Without a rights policy link the click only tracks and logs, and no page opens.
            val rightsPolicyLink = preferences.rightsPolicyLink
            if (rightsPolicyLink != null) {
                pushSecondaryRoute(CustomTabLink(rightsPolicyLink, appMetricaHelper.customTabCallback()))
            }
        }
        // The story slides get the ids of all loaded stories in their current order, together with
        // the id of the clicked story.
        bindEvent(storyClicks) {
            trackLabeledEvent(
                "Раздел \"Главная\"",
                "Нажатие на Сторис",
                listOf(it.title.toString())
            )
            pushSecondaryRoute(
                StorySlidesFragment.newInstance(
                storiesState.getData().value.map { story -> story.id },
                it.id
            ))
        }
        // Logs the click and opens the update info details, which need no arguments from here.
        bindEvent(updateInfoClicks) {
            appMetricaHelper.logUpdateInfoClick()
            pushSecondaryRoute(UpdateInfoDetailFragment.createScreen())
        }
    }

    companion object
}
