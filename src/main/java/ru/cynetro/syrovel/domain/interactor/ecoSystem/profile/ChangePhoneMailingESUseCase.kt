/*
 * Sets the phone mailing flag through the profile repository and emits its Boolean result
 * unchanged; ChangeNotificationsESUseCase calls the same repository method.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ChangePhoneMailingESUseCase(private val profileRepository: ProfileESRepository) :
        UseCase<ChangePhoneMailingESUseCase.Params, Boolean>() {
    override fun createObservable(params: Params?): Observable<Boolean> {
        // Null params throw IllegalStateException with this message.
        checkNotNull(params) { "ChangePhoneMailingESUseCase.Params must not be null" }
        return profileRepository.changePhoneMailing(params.value)
    }

    data class Params(val value: Boolean)
}
