/*
 * Returns the profile repository's getProfile stream unchanged as a parameterless use case,
 * separate from the getFullProfile call used by the full-profile use case.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class GetProfileESUseCase(private val profileRepository: ProfileESRepository) :
    UseCase<Void, Profile>() {

    override fun createObservable(v: Void?): Observable<Profile> {
        return profileRepository.getProfile()
    }
}
