/*
 * Returns the full profile stream from the profile repository, passing no arguments; the Void
 * parameter is unused and nothing is filtered or mapped.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class GetFullProfileESUseCase(private val profileRepository: ProfileESRepository) :
    UseCase<Void, Profile>() {

    override fun createObservable(v: Void?): Observable<Profile> {
        return profileRepository.getFullProfile()
    }
}
