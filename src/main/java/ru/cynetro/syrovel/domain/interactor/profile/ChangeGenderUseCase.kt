package ru.cynetro.syrovel.domain.interactor.profile

import ie.k_2

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangeGenderUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangeGenderUseCase.Params, String>() {
    data class Params(val gender: String)

    override fun createObservable(params: Params?): k_2<String> {
        /**
         * Only null params are rejected; an empty gender string is passed to the repository
         * unchanged.
         */
        return k_2.adapt(profileRepository.changeGender(
                params?.gender ?: throw java.lang.IllegalStateException("GenderUseCase.Params must not be null")
        ))
    }
}
