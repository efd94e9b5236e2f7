/*
 * Hosts a game page in a WebView: onShow picks a game id and link from the fragment arguments and
 * asks the view model to open them, and onAttach then loads the page. It loads either once with
 * Gmp headers built from the auth token, or each time the view model's gameLink state changes.
 * GameWebClient reports page start, finish and errors back through PageListener. Errors go into
 * errorRelay, which feeds vm.loading and so drives showError. onAttach reads usesLinkArgs, which
 * only onShow sets, so its choice of loading path depends on onShow having run before it.
 */
package game

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import com.jakewharton.rxbinding3.material.itemSelections
import com.jakewharton.rxbinding3.view.clicks
import contexts.ArgumentDelegate
import contexts.withArgs
import app.deeplink.toFeatureScreen
import kotlinx.android.synthetic.main.fragment_game.*
import app.navigation.NavigationScreen
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.melrano.syrovel.R
import app.support.StatusBarUtils

class GameFragment :
    BaseVmFragment<GameViewModel>(),
    GameWebClient.PageListener {

    override fun getScreenName(): String = "Game"
    override fun getAnalyticsEventName(): String = "GameFragment"
    override fun getLayoutId(): Int = R.layout.fragment_game
    override val viewModel: GameViewModel by lazy { provideViewModel(GameViewModel::class.java) }

    /**
     * Both factories put LINK_ID, so this read succeeds for them; a value of another type throws
     * ClassCastException, and a missing key fails the cast to a non-null String.
     */
    private val gameLink: String by ArgumentDelegate { thisRef, _ ->
        val value = thisRef.arguments?.get("LINK_ID")
        if (value != null && value !is String) {
            throw ClassCastException("Property for LINK_ID has different class type")
        }
        value as String
    }
    /**
     * Only newInstance puts GAME_AUTH_TOKEN, so this is read only on the link path, after onShow
     * has checked that the key is present.
     */
    private val authToken: GameAuthToken by ArgumentDelegate { thisRef, _ ->
        val value = thisRef.arguments?.get("GAME_AUTH_TOKEN")
        if (value != null && value !is GameAuthToken) {
            throw ClassCastException("Property for GAME_AUTH_TOKEN has different class type")
        }
        value as GameAuthToken
    }

    /**
     * onError sets this to true, and onAttach binds it into vm.loading, whose state then shows the
     * error view.
     */
    private val errorRelay = createRelay<Boolean>()
    /**
     * Filled only on the link path in onAttach; each attach overwrites the four entries rather
     * than clearing the map.
     */
    private val gmpHeaders = mutableMapOf<String, String>()
    /**
     * Created once and kept across view re-creation; initViews sets this fragment as its listener
     * and onDestroyView removes it.
     */
    private lateinit var client: GameWebClient
    private var usesLinkArgs = false

    // while stopped, no URLs are loaded into the WebView
    private var isStopped = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(view: View) {
        // A new WebView has no page yet, so the link is loaded into it when the screen starts.
        isStopped = false
        if (!::client.isInitialized) {
            // With filterErrors = true, only an error whose URL equals the page URL reaches
            // onError, and the ErrorFilters list is not consulted.
            client = GameWebClient(ignoreSslErrors = false, filterErrors = true)
        }
        webViewGame.webChromeClient = WebChromeClient()
        client.setListener(this)
        webViewGame.webViewClient = client
        webViewGame.settings.setAppCacheEnabled(false)
        webViewGame.settings.javaScriptEnabled = true
        bottomNavigation.selectedItemId = R.id.actionHome
    }

    override fun onShow(vm: GameViewModel) {
        super.onShow(vm)
        val linkFromArgs = arguments?.getString("LINK_ID")
        val gameId = arguments?.getString("GAME_ID").orEmpty()
        // The link branch matches newInstance arguments: a non-empty link, an auth token and no GAME_ID. The game
        // id then comes from the token, and usesLinkArgs makes bindViewModel load with Gmp
        // headers.
        if (gameLink.isNotEmpty() && gameId.isEmpty() && arguments?.get("GAME_AUTH_TOKEN") != null) {
            vm.openGame(authToken.gameId, gameLink)
            usesLinkArgs = true
        } else {
            // Feature-screen path. For example, newScreen("u", "42") stores LINK_ID "u" and
            // GAME_ID "42", so this branch opens game 42 with link "u".
            vm.openGame(gameId, linkFromArgs)
            usesLinkArgs = false
        }
    }

    override fun onAttach(vm: GameViewModel) {
        buttonClose.clicks().bindTrigger(vm.backClick)
        buttonMenu.clicks().bindTrigger(vm.retryClick)
        bottomNavigation.itemSelections().bindTrigger(vm.menuItem)
        vm.errorMessage.bindObservable(errorSnackbar())
        errorRelay.bindRelay(vm.loading)
        // true shows the error views, hides the progress bar and hides the WebView; false hides
        // the error views and shows the progress bar, but leaves the WebView hidden until
        // onPageStarted shows it again.
        vm.loading.bindStateFn { showError(it) }
        // The menu button feeds retryClick, and each retrySignal flips the bottom navigation's
        // visibility.
        vm.retrySignal.bindObservableFn {
            bottomNavigation.isVisible = !bottomNavigation.isVisible
        }
        vm.backSignal.bindObservable(refreshConsumer())
        vm.gameLinkResult.state.bindStateFn {
            progressBar.isVisible = it == BaseViewModel.LoadState.LOADING
        }
        // On the link path the page is loaded once, with the gameLink value current at attach
        // time, and later gameLink changes are not followed; the else branch loads again on each
        // new state.
        if (gameLink.isNotEmpty() && usesLinkArgs) {
            gmpHeaders["Gmp-Playertoken"] = authToken.token
            gmpHeaders["Gmp-Timestamp"] = authToken.timestamp.toString()
            gmpHeaders["Gmp-Checksum"] = authToken.checksum
            gmpHeaders["Gmp-Partner"] = "OMNI"
            loadUrlWithHeaders(vm.gameLink.value, gmpHeaders)
        } else {
            vm.gameLink.bindStateFn(::loadUrl)
        }
        // The retry button shown by showError resumes the game in the view model.
        buttonRetry.clicks().subscribeTo { vm.resumeGame() }
    }

    private fun showError(isVisible: Boolean) {
        viewError.isVisible = isVisible
        viewRetryWrapper.isVisible = isVisible
        progressBar.isVisible = !isVisible
        if (isVisible) {
            webViewGame.isGone = true
        }
    }

    /**
     * The client calls this at each page start, including after an error hid the WebView, so it
     * makes the WebView visible again; the isAdded check skips view access once the fragment is
     * detached.
     */
    override fun onPageStarted() {
        if (isAdded) {
            webViewGame.isVisible = true
            progressBar.isVisible = true
            layoutControls.isVisible = false
        }
    }

    override fun onError() {
        errorRelay.accept(true)
    }

    override fun onPageFinished() {
        if (isAdded) {
            progressBar.isVisible = false
            layoutControls.isVisible = true
        }
    }

    /**
     * Clears the listener on the kept client before the views go, so later WebView callbacks reach
     * no fragment code.
     */
    override fun onDestroyView() {
        client.removeListener()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        // onStart clears this flag, so no URL is loaded while the fragment is stopped.
        isStopped = true
        super.onStop()
    }

    override fun hideKeyboard() {
        StatusBarUtils.setStatusBarColor(this, imageViewBackground, R.color.status_bar_translucent)
    }

    /**
     * While the fragment is stopped the URL is dropped rather than queued, so a gameLink emitted
     * then is not loaded later.
     */
    private fun loadUrl(url: String) {
        if (!isStopped) {
            webViewGame.loadUrl(url)
        }
    }

    private fun loadUrlWithHeaders(url: String, headers: Map<String, String>) {
        if (!isStopped) {
            webViewGame.loadUrl(url, headers)
        }
    }

    companion object {
        /**
         * Link-path arguments: a link and a serialized token with no GAME_ID, which is exactly
         * what onShow's first branch tests for.
         */
        fun newInstance(link: String, authToken: GameAuthToken): GameFragment = GameFragment().withArgs {
            putString("LINK_ID", link)
            putSerializable("GAME_AUTH_TOKEN", authToken)
        }

        /**
         * A null link is stored as "", and a null gameId is read back as "" by onShow, so both end
         * in its else branch.
         */
        fun newScreen(link: String?, gameId: String?): NavigationScreen = GameFragment().apply {
            arguments = bundleOf("LINK_ID" to link.orEmpty(), "GAME_ID" to gameId)
        }.toFeatureScreen()
    }

}
