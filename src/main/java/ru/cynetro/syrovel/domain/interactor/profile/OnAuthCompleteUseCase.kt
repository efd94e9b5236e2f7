package ru.cynetro.syrovel.domain.interactor.profile

import l.a.k_2

import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.featureToggles.UpdateTogglesUseCase

class OnAuthCompleteUseCase(
    private val profileRequest: GetProfileUseCase,
    private val togglesData: UpdateTogglesUseCase
) : UseCase<Void?, Profile>() {

    override fun createObservable(params: Void?): k_2<Profile> {
        // Both requests feed one result, but the toggles value is dropped, so only the profile is
        // emitted.
        return k_2.W0(
            profileRequest.createObservable(),
            togglesData.createObservable()
        ) { profile, _ -> profile }
    }
}
