/*
 * Obtains the chat URL from the chat repository; the Unit input is ignored and the Observable of
 * String is passed through.
 */
package ru.cynetro.syrovel.domain.interactor.chat

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ChatRepository

class GetChatUrlUseCase(private val chatRepository: ChatRepository) : UseCase<Unit,String>() {
    override fun createObservable(unit: Unit?): Observable<String> {
        return chatRepository.getChatUrl()
    }
}
