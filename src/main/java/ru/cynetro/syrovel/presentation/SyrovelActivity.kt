/*
 * Hosts the app's single fragment container and routes into it from launch and new intents,
 * AppsFlyer deep links, push intents and app links resolved by DeepLinkViewModel. A destination
 * that arrives before the consumer session is active is parked in pendingNavigation. It is opened
 * at once if the session is already active when it is stored, or later when a non-auth screen is
 * next routed through forward or onHandleApplicationRoute. SessionHandler callbacks push into
 * relays that onAttach binds to the view model, and session-expiry demands are throttled into
 * restartSession. The Cicerone navigators are attached only between onResume and onPause, so
 * router commands reach these navigators only while the activity is resumed.
 */
package ru.cynetro.syrovel.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import app.deeplink2.AppLinkParams
import blocking.BlockMode
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.startSmsUserConsent
import com.google.firebase.iid.FirebaseInstanceId
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.disposables.DisposableManager
import app.editprofile.EditProfileEsFragment
import app.support.showCustomSnackbar
import infopermission.InfoPermissionFragment
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import app.deeplink.AppDestination
import app.deeplink.DeepLinkViewModel
import app.deeplink.Filter2
import app.deeplink.FilterController
import app.mvvm.BindableView
import router.ApplicationRouteHandler
import passcode.PasscodeFragment
import app.profile.di.EditProfileFragment
import presentation.fcm.injection.FirebaseIntentHandler
import analytics.MetricaNestedEvent as FallbackTarget
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.preferences.SmartBannerPref
import ru.cynetro.syrovel.data.remote.error.SessionHandler
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.melrano.syrovel.R
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Command
import ru.ixrenia.sdk.IxreNiaSdk
import app.analytics3.BooleanFlagHolder
import app.analytics3.CustomTabLink
import app.analytics3.NavigationTarget
import app.analytics3.SelectionListener
import app.analytics3.StringReceiver
import kq.splash.SplashFragment
import app.travel.navigation.FragmentNavigator
import injection2.MapViewModelFactory
import app.ui.helpers.RtlAware

/**
 * Serves as the fragment injector, as the route handler that screens call into, and as the
 * FilterController that collects back-press filters.
 */
class SyrovelActivity : AppCompatActivity(),
    HasSupportFragmentInjector, ApplicationRouteHandler, LifecycleObserver,
    BindableView<DeepLinkViewModel>, FilterController {

    companion object {
        /**
         * Plain explicit intent with no extras, so onNewIntent finds neither data nor destination
         * extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, SyrovelActivity::class.java)
    }

    /** View model factory. */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /** Dispatching fragment injector. */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Main Cicerone holder; it receives navigator in onResume and loses it in onPause.
     */
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Second holder bound to travelNavigator, which draws into the same container as navigator.
     */
    @Inject
    lateinit var navigationHolderTravel: NavigatorHolder

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var sessionHandler: SessionHandler

    @Inject
    lateinit var rtdmHelper: RtdmHelper

    @Inject
    lateinit var smartBannerPref: SmartBannerPref

    /**
     * At most one destination waits here, and a newer one overwrites an older one.
     * applyPendingNavigation consumes it.
     */
    private var pendingNavigation: AppDestination? = null

    /**
     * Set by openAppLink so that bankLinks results are stored only in answer to a link this
     * activity asked for. It is reset after the first such result.
     */
    private var appLinkPending: Boolean = false

    override val viewModel: DeepLinkViewModel by viewModels { viewModelFactory }

    override val disposables = DisposableManager()

    private val ixreNiaSdk = IxreNiaSdk.getInstance()

    /**
     * Fired by SessionHandler's refresh listener and bound in onAttach to the view model's
     * refreshSessionEvents.
     */
    private val refreshRelay = createRelay<Unit>()

    /**
     * Fired after an FCM token has been fetched and saved; bound to the view model's
     * registerPushTokenEvents.
     */
    private val consumerStartRelay = createRelay<Unit>()

    /**
     * Expiry signals from SessionHandler; onCreate throttles them before calling restartSession.
     */
    private val refreshSessionDemands = createRelay<Unit>()

    /**
     * mutableSetOf keeps insertion order, and adding the same filter twice keeps one entry, so
     * onBackPressed's lastOrNull picks the most recently added applied filter.
     */
    private val backPressListeners = mutableSetOf<Filter2>()

    /**
     * Shared by both redirect dialogs, so only one of them is shown at a time.
     */
    private var alertDialog: AlertDialog? = null

    private fun storePendingNavigation(a: AppDestination) {
        pendingNavigation = a
        // Если сессия потребителя уже активна, сразу выполняем переход
        if (sessionHandler.isConsumerSessionActive()) {
            applyPendingNavigation()
        }
    }

    private fun applyPendingNavigation() {
        val a = pendingNavigation ?: return
        // The flags are checked in this order: story or chat links replace the current screen with
        // only the first screen of the chain; root destinations reset the stack to the whole
        // chain; other destinations append the chain unless they came from AppsFlyer. An AppsFlyer
        // destination that is not a root one issues no command.
        val screens = a.toScreenChain()
        val isSingle = a.appLinkParams.isStoryOrFromChat
        if (isSingle) router.replaceScreen(screens.first())
        else if (a.isRootDestination) {
            router.newRootChain(*screens)
        } else if (!a.isAppsflyer) {
            router.newChain(*screens)
        }
        // Cleared on every branch, including the one that issues no command, so a destination is
        // applied at most once.
        pendingNavigation = null
    }

    // region Navigators
    private val navigator = object : SupportAppNavigator(this, R.id.container) {

        override fun applyCommands(commands: Array<out Command>?) {
            // Logs the simple class names of each command batch, for example [Forward, Replace],
            // before the standard handling.
            Logger.debug("commands: ${commands?.map { it.javaClass.simpleName }}")
            super.applyCommands(commands)
        }
    }
    private val travelNavigator = FragmentNavigator(this, supportFragmentManager, R.id.container)

    // endregion

    // region DeepLinks

    private fun createRedirectListener(): Consumer<Uri> {
        return Consumer { uri -> showRedirectDialog(uri) }
    }

    private fun dismissAlertDialog() {
        alertDialog?.dismiss()
        // Dropping the reference matters because the redirect dialogs test alertDialog?.isShowing
        // before building a new one.
        alertDialog = null
    }

    private fun clearSession() {
        // Called on a fresh launch, before the passcode on restart, and on a final destroy.
        sessionHandler.dropConsumerSession()
        preferences.token = ""
    }

    private fun extractAppLinkParams(intent: Intent?): AppLinkParams? {
        // Null when the intent is null or has no such extra; onNewIntent then falls back to
        // AppLinkParams.getDefault().
        return intent?.getParcelableExtra("EXTRA_APP_LINK_PARAMS")
    }

    private fun restartSession() {
        // The Exit event is posted without waiting for its result, on the io scheduler.
        rtdmHelper
            .postRtdmMessage(RtdmHelper.Event.Exit)
            .subscribeOn(Schedulers.io())
            .subscribe()
        val encodedAccessKey = preferences.encodedAccessKey
        // A stored encoded access key means the user can sign in again with the passcode. Without
        // one, the stack is reset to the splash screen instead.
        if (!encodedAccessKey.isNullOrEmpty()) {
            clearSession()
            // The passcode fragment counts as an auth screen in onHandleApplicationRoute, so this
            // route never opens the pending destination.
            onHandleApplicationRoute(PasscodeFragment.newInstance(PasscodeFragment.Behavior.REGULAR_AUTH))
        } else {
            Logger.withTag("spsNavigation").warn("Error on session restart")
            router.newRootScreen(SplashFragment.Factory.create())
        }
    }

    private fun showSnackbar(s: String) {
        // The lazy container can be null if the layout has no R.id.container; the message is then
        // dropped.
        container?.let {
            it.showCustomSnackbar(s, R.color.black, R.color.white)
        }
    }

    private fun createSourceRedirectListener(): Consumer<Pair<Uri, FallbackTarget?>> {
        return Consumer { pair -> showSourceRedirectDialog(pair) }
    }

    private fun showRedirectDialog(uri: Uri) {
        // A second redirect request while the dialog is up is ignored rather than queued.
        if (alertDialog?.isShowing == true) return

        alertDialog = AlertDialog.Builder(this, R.style.SbAlertDialog)
            .setMessage(R.string.handle_redirect_warning)
            .setNegativeButton(R.string.common_cancel) { _, _ -> dismissAlertDialog() }
            .setPositiveButton(R.string.common_ok) { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                // When no activity can handle the URI, OK just closes the dialog and nothing is
                // opened.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
                dismissAlertDialog()
            }
            .create()
            .also { it.show() }
    }

    private fun showSourceRedirectDialog(pair: Pair<Uri, FallbackTarget?>) {
        if (alertDialog?.isShowing == true) return

        alertDialog = AlertDialog.Builder(this, R.style.SbAlertDialog)
            .setMessage(R.string.handle_redirect_warning)
            .setNegativeButton(R.string.common_cancel) { _, _ -> dismissAlertDialog() }
            .setPositiveButton(R.string.common_ok) { _, _ ->
                pair.second?.let { viewModel.analyticsEvents.accept(it) }
                val intent = Intent(Intent.ACTION_VIEW, pair.first)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
                dismissAlertDialog()
            }
            .create()
            .also { it.show() }
    }
    // endregion

    private val container by lazy { findViewById<FrameLayout>(R.id.container) }

    private fun prepareStart() {}

    private fun startSmsConsent() {
        val client = SmsRetriever.getClient(this)
        // With a null sender, messages from any sender are eligible for the consent prompt.
        client.startSmsUserConsent(null)
    }

    override fun onAttach(vm: DeepLinkViewModel) {
        // Bindings made here run once per onCreate; the relays fed by SessionHandler reach the
        // view model only through them.
        refreshRelay.bindTrigger(vm.refreshSessionEvents)
        consumerStartRelay.bindTrigger(vm.registerPushTokenEvents)
        vm.fallbackRoute.bindObservableFn { sessionHandler.onSessionExpired() }
        vm.sessionRefreshed.bindObservableFn { sessionHandler.onConsumerSessionRefreshed() }
        // Resolved destinations are kept only while an app link is in flight; results arriving at
        // other times are dropped.
        vm.bankLinks.bindObservableFn {
            if (appLinkPending) {
                storePendingNavigation(it)
                appLinkPending = false
            }
        }
        vm.externalUris.bindObservable(createRedirectListener())
        vm.browserLinks.bindObservable(createSourceRedirectListener())
        vm.message.bindObservableFn { showSnackbar(it) }
    }

    /**
     * Screens register here to take over the back button; see onBackPressed.
     */
    override fun addFilter(listener: Filter2) {
        backPressListeners.add(listener)
    }

    override fun removeFilter(listener: Filter2) {
        backPressListeners.remove(listener)
    }

    /**
     * Kept in a field so that each onStart subscribes the same listener instance.
     */
    private val deepLinkListener: DeepLinkListener =
        object : DeepLinkListener {
            override
            fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                handleDeepLink(deepLinkResult)
            }
        }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected fields exist when fragments are
        // restored inside super.onCreate.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syrovel)
        viewModel.onPause()

        sessionHandler.apply {
            // Session expiry goes through the throttled relay rather than straight to
            // restartSession.
            setExpiryListener { refreshSessionDemands.accept(Unit) }
            setRefreshListener { refreshRelay.accept(Unit) }
            setOnConsumerSessionStarted {
                // The FCM token is fetched only when notifications are enabled for the app; the
                // fetch completes asynchronously.
                if (NotificationManagerCompat.from(this@SyrovelActivity).areNotificationsEnabled()) {
                    FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            Logger.withTag("pushes_tag").debug("Error on fcm registration")
                            return@addOnCompleteListener
                        }

                        // Get new FCM registration token
                        val token = task.result?.token
                        Logger.withTag("pushes_tag").debug("New fcm token: $token")

                        if (token != preferences.pushToken || preferences.pushTokenUpdateRequired) {
                            preferences.pushTokenUpdateRequired = false
                        }
                        // The token is saved on every successful fetch, even when unchanged, and
                        // then the view model is told to register it.
                        preferences.pushToken = token
                        consumerStartRelay.accept(Unit)
                    }
                }
            }
        }

        // Only a fresh launch clears the session and shows the splash; a recreation keeps the
        // session and the restored back stack.
        if (savedInstanceState == null) {
            clearSession()
            Logger.withTag("spsNavigation").debug("Start activity splash.")
            router.newRootScreen(SplashFragment.Factory.create())
        }

        ixreNiaSdk?.applyStyle(ru.ixrenia.sdk.R.style.IxreNiaLightTheme)

        onAttach(viewModel)
        // The launching intent goes through the same handling as later intents.
        onNewIntent(intent)
        smartBannerPref.smartBannerVisibility = true

        // throttleFirst passes the first demand and drops others for five seconds: expiries at 0
        // s, 2 s and 6 s restart the session at 0 s and 6 s only.
        refreshSessionDemands.throttleFirst(5, TimeUnit.SECONDS).subscribeTo { restartSession() }
    }

    override
    fun onDestroy() {
        // Listeners are removed first, so clearing the session below cannot call back into this
        // activity.
        sessionHandler.clearListeners()
        disposables.disposeAll()
        // Unless the activity is being recreated, the session and token are cleared after the
        // listeners are removed and the subscriptions are disposed.
        if (!isChangingConfigurations) clearSession()
        smartBannerPref.clearSmartBannerPref()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent instead of the launching one.
        setIntent(intent)
        val data = intent?.data
        val appLinkParams = extractAppLinkParams(intent) ?: AppLinkParams.getDefault()
        // A data URI takes precedence: destination extras and push payloads are then ignored.
        if (data != null) {
            openAppLink(data.toString(), appLinkParams)
        } else {
            val destination = intent?.getStringExtra("EXTRA_APP_DESTINATION")
            val params = intent?.getSerializableExtra("EXTRA_APP_DESTINATION_PARAMS") as Map<String, String>?
            if (destination != null) {
                storePendingNavigation(AppDestination(destination, params))
            } else if (intent != null) {
                // A push intent yields a destination only when the handler recognises it;
                // otherwise nothing is stored.
                FirebaseIntentHandler(intent).handle()?.let { storePendingNavigation(it) }
            }
        }
    }

    override fun onPause() {
        // Removing the navigators while paused keeps router commands from touching fragments after
        // state saving.
        sessionHandler.onAppPaused()
        navigatorHolder.removeNavigator()
        navigationHolderTravel.removeNavigator()
        onDetach()
        super.onPause()
    }

    override
    fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
        navigationHolderTravel.setNavigator(travelNavigator)
    }

    override fun onStart() {
        super.onStart()
        prepareStart()
        startSmsConsent()
        val client = SmsRetriever.getClient(this)
        client?.startSmsUserConsent(null)
        // The AppsFlyer listener is subscribed again on every onStart; results arrive in
        // handleDeepLink.
        AppsFlyerLib.getInstance().subscribeForDeepLink(deepLinkListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Request 600 is the code used for NavigationTarget intents; recognised phrases go to
            // the visible fragment if it is a SelectionListener.
            requestCode == 600 && resultCode == RESULT_OK -> {
                data?.let { intent ->
                    intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.let { results ->
                        supportFragmentManager.findFragmentById(R.id.container)?.let {
                            if (it is SelectionListener) {
                                it.onSelectionChanged(results)
                            }
                        }
                    }
                }
            }

            // Request 100 carries the consented SMS. Every non-digit is stripped, so "Code: 12-34"
            // yields "1234"; a missing message yields an empty code.
            requestCode == 100 && resultCode == RESULT_OK -> {
                data?.let { intent ->
                    val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                    supportFragmentManager.findFragmentById(R.id.container)?.let {
                        if (it is StringReceiver) {
                            val code = Regex("\\D").replace(message, "")
                            it.accept(code)
                        }
                    }
                }
            }
        }

        // Every result, whatever its code, is also handed to any edit-profile fragment present.
        supportFragmentManager
            .fragments
            .forEach {
                if (it is EditProfileFragment || it is EditProfileEsFragment) {
                    it.onActivityResult(requestCode, resultCode, data)
                }
            }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        // An applied filter consumes the press and nothing else happens. super.onBackPressed is
        // never called; leaving always goes through router.exit.
        val listener = backPressListeners.toList().lastOrNull { it.isApplied }

        if (listener == null) {
            // When an RtlAware fragment is present, the last one decides: the screen closes only
            // if its layout is RTL, otherwise the press is ignored.
            val fragment = supportFragmentManager.fragments.lastOrNull { it is RtlAware } as RtlAware?
            if (fragment != null) {
                if (fragment.isLayoutRtl) {
                    onCloseNavigation()
                }
                return
            }
            onCloseNavigation()
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        sessionHandler.onNewConsumerInteraction()
    }

    /**
     * Lets injected fragments obtain their injector from this activity.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun handleScreens(screens: List<Screen>) {
        // Replaces the whole stack with the given screens in order; an empty list yields an empty
        // chain.
        router.newRootChain(*screens.toTypedArray())
    }

    override fun forward(screen: Screen) {
        // The passcode moves on to the bottom bar by forward: a destination that waited for it opens
        // then, as in onHandleApplicationRoute.
        val isAuthScreen = (screen as SupportAppScreen).fragment.let { it is PasscodeFragment || it is BlockMode || it is InfoPermissionFragment }
        // A non-auth screen opens the waiting destination instead of itself, and only that
        // destination is shown.
        if (sessionHandler.isConsumerSessionActive() && pendingNavigation != null && !isAuthScreen) applyPendingNavigation()
        else router.navigateTo(screen)
    }

    override fun onHandleApplicationRoute(screen: Screen) {
        // Auth screens (passcode, block mode, permission info) never open the pending destination,
        // so the destination survives until authentication finishes.
        Logger.debug("onHandleApplicationRoute: ${(screen as SupportAppScreen).fragment?.javaClass?.simpleName}")
        val isAuthRequired = screen.fragment.let { it is PasscodeFragment || it is BlockMode || it is InfoPermissionFragment }
        if (sessionHandler.isConsumerSessionActive() && pendingNavigation != null && !isAuthRequired) {
            applyPendingNavigation()
            return
        }

        when {
            // Screens carrying a set flag start a new root instead of replacing the current screen.
            screen is BooleanFlagHolder && screen.flag -> router.newRootScreen(screen)

            // Started for result with code 600, which onActivityResult hands to a
            // SelectionListener.
            screen is NavigationTarget -> {
                val intent = screen.getActivityIntent(this)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivityForResult(intent, 600)
            }

            screen is CustomTabLink -> {
                // Only the URL of the intent is used; the view model decides how to open it, and a
                // screen whose intent has no data is ignored.
                val url = screen.getActivityIntent(this).data?.toString()
                url?.let {
                    viewModel.openLinkInBrowser(it, screen.fallback)
                }
            }

            else -> router.replaceScreen(screen)
        }
    }

    override fun onCloseNavigation() {
        Logger.debug("onHandleBackRoute: router.exit()")
        // Cicerone exits the current screen, or the activity when the stack has one screen.
        router.exit()
    }

    fun openAppLink(link: String, appLinkParams: AppLinkParams = AppLinkParams.getDefault()) {
        // The flag is raised before the call so that a bankLinks result emitted during handling is
        // still accepted.
        appLinkPending = true
        viewModel.handleAppLink(link, appLinkParams)
    }

    /**
     * The error view's button with neither link (setCustomError): the default error action leaves
     * the failed screen, as the back button does.
     */
    fun onErrorAction() {
        onCloseNavigation()
    }

    /** The address last chosen on the partners map (PartnersMapESFragment). */
    var selectedAddress: String? = null
        /**
         * Written only through onAddressChange.
         */
        private set

    fun onAddressChange(address: String) {
        selectedAddress = address
    }

    private fun handleDeepLink(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                Logger.withTag("Appsflyer_deeplink").debug("Deep link found")
                // A failure while reading deepLinkValue is caught and only logged, so a malformed
                // link never reaches openAppLink.
                try {
                    val deepLinkValue = deepLinkResult.deepLink.deepLinkValue
                    if (deepLinkValue != null) {
                        Logger.withTag("Appsflyer_deeplink").debug("The DeepLink will route to: $deepLinkValue")
                        // The value is treated as an app link with default parameters, the same
                        // path an intent with a data URI takes.
                        openAppLink(deepLinkValue)
                    }
                } catch (e: java.lang.Exception) {
                    Logger.withTag("Appsflyer_deeplink").debug("Custom param deepLinkValue was not found in DeepLink data")
                }
            }
            DeepLinkResult.Status.NOT_FOUND ->
                Logger.withTag("Appsflyer_deeplink").debug("Deep link not found")
            else -> {
                // Any status other than FOUND or NOT_FOUND is logged together with its error, and
                // nothing is opened.
                val error = deepLinkResult.error
                Logger.withTag("Appsflyer_deeplink").debug("There was an error getting Deep Link data: $error")
            }
        }
    }
}
