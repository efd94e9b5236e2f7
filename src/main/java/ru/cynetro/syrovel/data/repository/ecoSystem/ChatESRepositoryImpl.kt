/*
 * Fetches the chat link from the API and, along the way, publishes whether chat is available
 * through a shared observable property.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.data.observableprops.ChatEnabledObservableProp
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.repository.ecoSystem.ChatESRepository

class ChatESRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val chatEnabledObservableProp: ChatEnabledObservableProp
) : ChatESRepository {

    /**
     * A null or empty link sets the property to false and is emitted as an empty string, while an
     * error sets it to false and still reaches subscribers.
     */
    override fun getChatUrl(): Observable<String> = apiService.getChatUrlES()
        .doOnNext { chatEnabledObservableProp.setActualValue(!it.data.chatLink.isNullOrEmpty()) }
        .doOnError { chatEnabledObservableProp.setActualValue(false) }
        .map { it.data.chatLink ?: "" }

}
