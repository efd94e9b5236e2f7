/*
 * Wraps the repository's full-profile request as a use case that takes no parameters and hands
 * back the repository's Observable with no mapping or extra steps.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetFullProfileUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<Void, Profile>() {
    override fun createObservable(params: Void?): Observable<Profile> {
        return profileRepository.getFullProfile()
    }
}
