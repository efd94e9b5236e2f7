package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class GetFullProfileESUseCase(private val profileRepository: ProfileESRepository) :
    UseCase<Void, Profile>() {

    override fun createObservable(v: Void?): k_2<Profile> {
        // Differs from GetProfileESUseCase only in calling getFullProfile instead of getProfile.
        return profileRepository.getFullProfile()
    }
}
