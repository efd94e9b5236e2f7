/*
 * Asks WhiteLabelConfigRepository to log out and returns its Observable of LogoutMessage. The Void
 * params argument is ignored.
 */
package ru.cynetro.syrovel.domain.interactor.whiteLabel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.whiteLabel.LogoutMessage
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository

class WhiteLabelLogoutUseCase(
    private val whiteLabelConfigRepository: WhiteLabelConfigRepository
) : UseCase<Void, LogoutMessage>() {

    override fun createObservable(params: Void?): Observable<LogoutMessage> {
        return whiteLabelConfigRepository.logout()
    }
}
