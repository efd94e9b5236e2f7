package ru.cynetro.syrovel.domain.interactor.chat

import ie.k_2
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ChatRepository

class GetChatUrlUseCase(private val chatRepository: ChatRepository) : UseCase<Unit,String>() {
    /**
     * Needs no input; the Unit argument may be null and is ignored.
     */
    override fun createObservable(unit: Unit?): k_2<String> {
        return chatRepository.getChatUrl()
    }
}
