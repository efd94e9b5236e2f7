package ru.cynetro.syrovel.domain.interactor.profile

import ie.k_2

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangeEmailUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangeEmailUseCase.Params, String>() {
    data class Params(val email: String, val code: String)

    override fun createObservable(params: Params?): k_2<String> {
        /**
         * The elvis throw proves params non-null, so code is read directly; email and code come
         * from one Params.
         */
        return k_2.adapt(profileRepository.changeEmail(
                params?.email ?: throw java.lang.IllegalStateException("EmailUseCase.Params must not be null"),
                params.code
        ))
    }
}
