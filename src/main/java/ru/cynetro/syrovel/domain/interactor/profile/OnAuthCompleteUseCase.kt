/*
 * Runs after authentication. It combines the profile request with the feature-toggle update and
 * emits only the profile.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase

class OnAuthCompleteUseCase(
    private val profileRequest: GetProfileUseCase,
    private val togglesData: UpdateTogglesUseCase
) : UseCase<Void?, Profile>() {

    override fun createObservable(params: Void?): Observable<Profile> {
        // zip emits only after both sources have emitted, pairing them in order, and it errors if
        // either source errors. So the profile is held back until the toggles have updated, and
        // the toggle value is dropped.
        return Observable.zip(
            profileRequest.createObservable(),
            togglesData.createObservable()
        ) { profile, _ -> profile }
    }
}
