/*
 * Forwards a gender string unchanged to the profile repository and emits its String result, with
 * no check beyond the null test.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ChangeGenderESUseCase(private val profileRepository: ProfileESRepository) :
        UseCase<ChangeGenderESUseCase.Params, String>() {

    override fun createObservable(params: Params?): Observable<String> {
        // Null params raise IllegalStateException carrying this message.
        checkNotNull(params) { "ChangeGenderESUseCase.Params must not be null" }
        return profileRepository.changeGender(params.gender)
    }

    data class Params(val gender: String)
}
