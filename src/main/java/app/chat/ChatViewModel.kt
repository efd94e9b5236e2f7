package app.chat

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.interactor.chat.GetChatUrlUseCase

/**
 * The chat page of ChatFragment: a preloaded url is shown as it is; opened from a deep link
 * without one, the url is requested. A disabled chat, a failed request and the back arrow close
 * the screen (progress).
 */
class ChatViewModel(
    private val getChatUrlUseCase: GetChatUrlUseCase,
    private val chatEnabledObservableProp: ChatEnabledObservableProp,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val backClick: EventRelay<Unit> = EventRelay()
    val progress: SharedRelay<Unit> = SharedRelay()
    val chatUrl: StateRelay<String> = StateRelay()
    val loadState: StateRelay<LoadState> = StateRelay(LoadState.INITIAL)
    val errors: SharedRelay<ErrorMessage> = SharedRelay()
    val appLinks: SharedRelay<String> = SharedRelay()

    private val chatPage: StateHolder<String> = StateHolder()

    private var fromDeeplink = false
    private var preloadedUrl = ""

    override fun onPause() {
        bindEvent(backClick) { sendReplay(progress, Unit) }
        bindState(chatPage.getData()) {
            if (chatEnabledObservableProp.getActualValue()) {
                sendState(chatUrl, it)
                sendState(loadState, LoadState.SUCCESS)
            } else {
                sendReplay(progress, Unit)
            }
        }
        // SUCCESS shows the page, so it follows the address: the page loads only while still hidden.
        bindState(chatPage.state) { if (it != LoadState.SUCCESS) sendState(loadState, it) }
        bindReplay(chatPage.error) {
            sendReplay(errors, it)
            sendReplay(progress, Unit)
        }
    }

    fun initialize(url: String, fromDeeplink: Boolean) {
        this.fromDeeplink = url.isEmpty() && fromDeeplink
        preloadedUrl = url
    }

    fun onViewReady() {
        loadChat()
    }

    fun onRetryClick() {
        loadChat()
    }

    private fun loadChat() {
        if (fromDeeplink) {
            getChatUrlUseCase.subscribe(observeResult(chatPage)).addDisposableRef()
        } else if (preloadedUrl.isNotEmpty()) {
            if (chatEnabledObservableProp.getActualValue()) {
                sendState(chatUrl, preloadedUrl)
                sendState(loadState, LoadState.SUCCESS)
            } else {
                sendReplay(progress, Unit)
            }
        }
    }
}
