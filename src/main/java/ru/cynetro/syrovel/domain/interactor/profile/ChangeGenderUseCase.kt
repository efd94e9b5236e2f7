/*
 * Changes the profile gender by passing the gender string to ProfileRepository.changeGender and
 * returning the String stream it produces unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangeGenderUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangeGenderUseCase.Params, String>() {
    data class Params(val gender: String)

    /**
     * Null params throws IllegalStateException while the stream is built, so changeGender is never
     * reached.
     */
    override fun createObservable(params: Params?): Observable<String> {
        return profileRepository.changeGender(
                params?.gender ?: throw java.lang.IllegalStateException("GenderUseCase.Params must not be null")
        )
    }
}
