/*
 * Runs the home screen for ecosystem clients. It loads update state, profile, balance, stories,
 * banners, recommendations and the chat URL into state holders, and turns click relays into
 * analytics calls plus secondary routes. Loading starts at construction and runs again when login
 * turns true, on reloadEvent, and on pause if no load has finished while the user is logged in.
 * The isInitialized flag is shared by the login observer, loadData and onPause. Profile data also
 * sets the fraud flag and triggers the one-time enter message.
 */
package app.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.analytics3.CustomTabLink
import app.cache.rules.ChatEsFragment
import app.display.StorySlidesESFragment
import app.di.offers.OfferFragment
import app.editprofile.EditProfileEsFragment
import app.home.BaseFragment
import app.navigation.NavigationScreen
import app.partners2.PartnersFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.services.ServiceSliderItems
import app.ui.operations.OperationsRootFragment
import app.update.UpdateFragment
import notifications.NotificationsFragment
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ServiceSliderItemES
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.cynetro.syrovel.domain.entities.UpdateAppState
import ru.cynetro.syrovel.domain.entities.UpdateAppType
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.Banner
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.entities.ecoSystem.FraudDialogData
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.entities.ecoSystem.RecommendationOffer
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.ecoSystem.banners.GetBannersESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.ViewChatESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetBalanceESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.recommendations.GetRecommendationOffersESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase
import ru.cynetro.syrovel.domain.interactor.update.GetUpdateStateUseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.InfoStoryESRepository
import ru.melrano.syrovel.R
import io.reactivex.schedulers.Schedulers

/**
 * Every dependency is injected. Preferences goes to the base class, and loadData and the click
 * handlers read it through the inherited property.
 */
class HomeViewModel(
    preferences: Preferences,
    private val context: Context,

    private val updateStateUseCase: GetUpdateStateUseCase,

    private val isUserLoginObservable: IsUserLoginObservableProp,

    private val profileUseCase: GetProfileESUseCase,
    private val balanceUseCase: GetBalanceESUseCase,
    private val recommendationOffersUseCase: GetRecommendationOffersESUseCase,
    private val bannersUseCase: GetBannersESUseCase,
    private val storiesUseCase: GetStoriesESUseCase,
    private val chatUrlUseCase: GetChatUrlESUseCase,
    private val viewChatUseCase: ViewChatESUseCase,
    private val rtdmHelper: RtdmHelper
) : BaseViewModel(preferences) {

    companion object {}

    /**
     * This holder stays private because its only reader is the binding that opens the update
     * dialog.
     */
    private val updateStateData = StateHolder<UpdateAppState>()
    val profile = StateHolder<Profile>()
    val balance = StateHolder<Balance>()
    val stories = StateHolder<List<InfoStory>>()
    val banners = StateHolder<List<Banner>>()
    val recommendationOffers = StateHolder<List<RecommendationOffer>>()
    /**
     * Its value is copied into chatUrl by the binding made in loadData, so the chat click handler
     * can read it directly.
     */
    private val chatUrlData = StateHolder<String>()

    val reloadEvent = EventRelay<Unit>()

    val loading = StateRelay<Boolean>()
    val avatarClick = EventRelay<Unit>()
    val notificationsClick = EventRelay<Unit>()
    val balanceClick = EventRelay<Unit>()
    val storyClick = EventRelay<InfoStory>()
    val serviceClick = EventRelay<ServiceSliderItemES>()
    val bannerClick = EventRelay<Banner>()
    val recommendationClick = EventRelay<RecommendationOffer>()
    val serviceSliders = StateRelay<List<ServiceSliderItemES>>()
    val chatClick = EventRelay<Unit>()
    val rulesClick = EventRelay<Unit>()
    /**
     * This is true only when the profile has fraudData and its isFraud is true. A null fraudData
     * gives false.
     */
    val fraudFlag = StateRelay<Boolean>()
    val fraudDialogRequest = EventRelay<Unit>()
    val fraudDialogEvent = SharedRelay<FraudDialogData>()
    /**
     * Values sent here are copied into bonusCount, which keeps the latest count as state.
     */
    val bonusCountEvent = EventRelay<Int>()
    val bonusCount = StateRelay<Int>()

    /**
     * loadData sets this to true only after it passes the client type check, and logout clears it.
     * onPause uses it to retry loading.
     */
    private var isInitialized = false

    /**
     * This stays null until chat URL data arrives. A chat click before then passes an empty
     * string.
     */
    private var chatUrl: String? = null

    init {
        loadData()

        // A true value reloads everything. A false value only clears isInitialized, so the next
        // onPause while logged in runs loadData again.
        isUserLoginObservable.observe().bindObservable {
            if (it) {
                loadData()
            } else {
                isInitialized = false
            }
        }

        bindEvent(reloadEvent) {
            loadData()
        }

        // Changes in both profile and balance state recompute the shared loading flag.
        bindState(profile.state) { updateLoadingState() }
        bindState(balance.state) { updateLoadingState() }

        bindState(updateStateData.getData()) { showUpdateDialog(it) }

        // This runs on every profile emission. The enter message goes out only once, because
        // sendEnterAction guards it with a preference flag.
        bindState(profile.getData()) {
            val fraud = it.fraudData?.isFraud == true
            sendState(fraudFlag, fraud)
            sendEnterAction()
        }

        setupClickHandlers()

        bindEvent(bonusCountEvent) { count ->
            sendState(bonusCount, count)
        }
    }

    override fun onPause() {
        super.onPause()
        // For example, after a logout the flag is false. If login is true by the next pause,
        // loadData runs even though no login emission caused a reload.
        if (!isInitialized && isUserLoginObservable.getActualValue()) {
            loadData()
        }
    }

    private fun loadData() {
        // Non-ecosystem clients load nothing and leave isInitialized false, so every pause calls
        // loadData again and it returns here.
        if (preferences.clientType != ClientType.ECOSYSTEM.type) return
        updateStateUseCase.subscribe(observeResult(updateStateData)).addDisposableRef()
        profileUseCase.subscribe(observeResult(profile)).addDisposableRef()
        balanceUseCase.subscribe(observeResult(balance)).addDisposableRef()
        // Stories are the only load that passes a type parameter. Its subscription is stored under
        // the use case's class name instead of through addDisposableRef.
        storiesUseCase.params(InfoStoryESRepository.Type.MAIN).subscribe(observeResult(stories)).addDisposableTagged(storiesUseCase.javaClass.name)
        bannersUseCase.subscribe(observeResult(banners)).addDisposableRef()
        recommendationOffersUseCase.subscribe(observeResult(recommendationOffers)).addDisposableRef()
        chatUrlUseCase.subscribe(observeResult(chatUrlData)).addDisposableRef()

        // This binding is made again on each loadData call, not once in init.
        bindState(chatUrlData.getData()) {
            chatUrl = it
        }

        isInitialized = true
    }

    private fun updateLoadingState() {
        // Only profile and balance count. For example, profile LOADING with balance finished gives
        // true, and both not LOADING gives false, whatever the other holders show.
        val isLoading = listOf(profile.state, balance.state).any { it.value == LoadState.LOADING }
        sendState(loading, isLoading)
    }

    private fun showUpdateDialog(state: UpdateAppState) {
        // A soft update pushes newFragmentScreen and a hard update pushes newFeatureScreen. Any
        // other type pushes nothing.
        when (state.type) {
            UpdateAppType.soft -> pushSecondaryRoute(UpdateFragment.newFragmentScreen(state))
            UpdateAppType.hard -> pushSecondaryRoute(UpdateFragment.newFeatureScreen(state))
            else -> {
            }
        }
    }

    private fun sendEnterAction() {
        // The flag is cleared as soon as the post is subscribed on the io scheduler, without
        // waiting for its outcome.
        if (preferences.shouldSendEnterAction) {
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.Enter)
                .subscribeOn(Schedulers.io())
                .subscribe()
            preferences.shouldSendEnterAction = false
        }
    }

    private fun setupClickHandlers() {
        bindEvent(avatarClick) {
            trackLabeledEvent("Раздел \"Главная\"", "Нажатие на аватар (открытие настроек)", emptyList())
            pushSecondaryRoute(EditProfileEsFragment.createModule())
        }
        bindEvent(notificationsClick) {
            trackLabeledEvent("Раздел \"Главная\"", "Нажатие на кнопку уведомлений", emptyList())
            pushSecondaryRoute(NotificationsFragment.create())
        }
        bindEvent(balanceClick) {
            trackLabeledEvent("Раздел \"Главная\"", "Нажатие на кнопку баланса", emptyList())
            pushSecondaryRoute(OperationsRootFragment.createScreen())
        }
        bindEvent(storyClick) { story ->
            trackLabeledEvent("Раздел \"Главная\"", "Нажатие на Сториз", listOf(story.title.toString()))
            // All current story ids are passed along with the clicked id, so the slides show the
            // whole list and open at the chosen story. This reads the stories holder's current
            // value directly.
            val ids = stories.getData().value.map { it.id }
            pushSecondaryRoute(StorySlidesESFragment.newInstance(ids, story.id))
        }
        // The slider list is pushed once during setup from a fixed ServiceSliderItems source, not
        // loaded by loadData.
        sendState(serviceSliders, ServiceSliderItems().serviceSliderItems)
        bindEvent(serviceClick) { serviceClick ->
            when (serviceClick.type) {
                ServiceType.PARTNERS -> {
                    trackLabeledEvent("Раздел \"Главная\" ${context.getString(R.string.accumulate_spend_title)}", "Переход в раздел: ${context.getString(R.string.all_services_partners_title)}", emptyList())
                    pushSecondaryRoute(PartnersFragment.newInstance())
                }
                // BRIVOZO opens the brivozo home (app.home.BaseFragment). Types other than this and PARTNERS do nothing.
                ServiceType.BRIVOZO -> pushSecondaryRoute(BaseFragment.newInstance())
                else -> {
                }
            }
        }
        // A banner opens its link in a custom tab, and no analytics event is tracked for it.
        bindEvent(bannerClick) { pushSecondaryRoute(CustomTabLink(it.link)) }
        bindEvent(recommendationClick) {
            trackLabeledEvent("Раздел \"Главная\" ${context.getString(R.string.selection_for_you_title)}", "Нажатие на карточку", listOf(it.title))
            pushSecondaryRoute(OfferFragment.newInstance(it.id))
        }
        // A request produces a dialog only if a profile value exists and carries fraudData.
        // Otherwise it is silently dropped. The data goes through sendReplay on a shared relay.
        bindEvent(fraudDialogRequest) {
            if (profile.getData().hasValue()) {
                profile.getData().value.fraudData?.let {
                    sendReplay(fraudDialogEvent, it)
                }
            }
        }
        bindEvent(chatClick) {
            logEvent("Chat")
            trackLabeledEvent("Раздел \"Главная\"", "Нажатие на кнопку чат", emptyList())
            pushSecondaryRoute(ChatEsFragment.newInstance(chatUrl ?: ""))
            // The view-chat use case is subscribed after the chat route is pushed, on every click.
            viewChatUseCase.subscribe().addDisposableRef()
        }
        bindEvent(rulesClick) {
            trackLabeledEvent("Раздел \"Главная\"", "Нажатие на кнопку правила программы", emptyList())
            // When no rules link is stored in preferences, the click does nothing beyond the
            // analytics event.
            preferences.rightsPolicyLink?.let {
                pushSecondaryRoute(CustomTabLink(it))
            }
        }

    }

    /**
     * This navigation screen opens the dialer with a fixed tel URI. ACTION_DIAL fills in the
     * number but does not place the call.
     */
    class DialSupportIntent : NavigationScreen() {
        override fun createIntent(context: Context): Intent {
            return Intent(Intent.ACTION_DIAL, Uri.parse("tel:555"))
        }
    }
}
