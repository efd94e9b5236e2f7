/*
 * Fetches the chat link and, as a side effect, records on a shared observable property whether
 * chat is available before passing the link on.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.repository.ChatRepository

class ChatRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val chatEnabledObservableProp: ChatEnabledObservableProp
) : ChatRepository {

    override fun getChatUrl(): Observable<String> = apiService.getChatUrl()
        .doOnNext {
            // Chat counts as enabled only when the link is neither null nor empty.
            chatEnabledObservableProp.setActualValue(!it.data.chatLink.isNullOrEmpty())
        }.doOnError {
            // A failed request marks chat disabled, and the error still reaches the subscriber.
            chatEnabledObservableProp.setActualValue(false)
        }.map {
            it.data.chatLink.orEmpty()
        }
}
