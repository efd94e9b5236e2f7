package ru.cynetro.syrovel.domain.interactor.profile

import ie.k_2

import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetBonusesBalanceUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<Void, Balance>() {
    /**
     * Params has type Void, so callers pass null and the value is ignored.
     */
    override fun createObservable(params: Void?): k_2<Balance> {
        return k_2.adapt(profileRepository.getBonusesBalance())
    }
}
