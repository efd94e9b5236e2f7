/*
 * Decides which chat URL the screen loads and turns load results into the relays the fragment
 * observes. A URL from the arguments is used directly. With no URL but a deeplink flag,
 * GetChatUrlESUseCase fetches one into pageEvents. onPause wires pageEvents and retryEvent to the
 * public relays and makes the first load attempt, and onViewReady repeats that attempt on retry.
 */
package app.cache.rules

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.AnalyticsViewModel.StateHolder
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.interactor.ecoSystem.chat.GetChatUrlESUseCase

class ChatEsViewModel(
    private val getChatUrlUseCase: GetChatUrlESUseCase,
    private val chatEnabledObservableProp: ChatEnabledObservableProp,
    preferences: Preferences
) : BaseViewModel(preferences) {
    val retryEvent: EventRelay<Unit> = EventRelay()
    val urlEvent: StateRelay<String> = StateRelay()
    val stateEvent: StateRelay<LoadState> = StateRelay(LoadState.INITIAL)
    val errorEvent: SharedRelay<ErrorMessage> = SharedRelay()
    val reloadEvent: SharedRelay<Unit> = SharedRelay()
    val loadUrlEvent: SharedRelay<String> = SharedRelay()

    private val pageEvents: StateHolder<String> = StateHolder()

    private var fromDeeplink = false
    private var chatUrl = ""
    override fun onPause() {
        // A retry never loads by itself, and instead asks the fragment to refresh through
        // reloadEvent.
        bindEvent(retryEvent) { sendReplay(reloadEvent, Unit) }
        bindState(pageEvents.getData()) {
            // A fetched URL is forwarded only while chat is enabled, and otherwise a reload is
            // requested.
            if (chatEnabledObservableProp.getActualValue()) {
                sendState(urlEvent, it)
            } else {
                sendReplay(reloadEvent, Unit)
            }
        }
        bindState(pageEvents.state) { sendState(stateEvent, it) }
        // Errors are forwarded and also trigger a reload.
        bindReplay(pageEvents.error) {
            sendReplay(errorEvent, it)
            sendReplay(reloadEvent, Unit)
        }

        tryLoadChat()
    }

    private fun tryLoadChat() {
        if (fromDeeplink) {
            getChatUrlUseCase.subscribe(observeResult(pageEvents)).addDisposableRef()
        } else if (chatUrl.isNotEmpty()) {
            sendState(urlEvent, chatUrl)
        }
    }

    fun setChatUrl(chatUrl: String, fromDeeplink: Boolean) {
        // The use case is used only when no URL is given: ("", true) gives true, ("u", true) gives
        // false, ("", false) gives false.
        this.fromDeeplink = chatUrl.isEmpty() && fromDeeplink
        this.chatUrl = chatUrl
    }

    fun emitReadyState() {
        // A known URL takes the same path through pageEvents as a fetched one, including the
        // chat-enabled check, and an empty URL sends nothing.
        if (chatUrl.isNotEmpty()) {
            sendState(pageEvents.state, LoadState.SUCCESS)
            sendState(pageEvents.getData(), chatUrl)
        }
    }

    fun onViewReady() {
        tryLoadChat()
    }
}
