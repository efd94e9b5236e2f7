/*
 * Obtains the chat URL string from the chat repository; the Unit argument carries nothing and is
 * ignored, so null is accepted.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.chat

import io.reactivex.Observable
import kotlin.Unit
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ChatESRepository

class GetChatUrlESUseCase(private val chatRepository: ChatESRepository) : UseCase<Unit, String>() {

    override fun createObservable(p: Unit?): Observable<String> =
        chatRepository.getChatUrl()
}
