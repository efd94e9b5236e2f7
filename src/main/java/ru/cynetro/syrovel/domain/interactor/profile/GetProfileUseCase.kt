/*
 * Wraps the repository's plain profile request as a parameterless use case whose createObservable
 * returns the repository's Observable unchanged, with no toggle gating applied.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetProfileUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<Void, Profile>() {
    override fun createObservable(params: Void?): Observable<Profile> {
        return profileRepository.getProfile()
    }
}
