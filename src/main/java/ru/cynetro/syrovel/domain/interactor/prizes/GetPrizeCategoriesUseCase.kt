package ru.cynetro.syrovel.domain.interactor.prizes

import ie.k_2

import ru.cynetro.syrovel.domain.entities.player.prizes.Rewards
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PrizesRepository

class GetPrizeCategoriesUseCase(private val prizesRepository: PrizesRepository) : UseCase<GetPrizeCategoriesUseCase.Params, Rewards>() {

    override fun createObservable(params: Params?): k_2<Rewards> {
        // Without params, needLoad falls back to 1. A given value is passed on unchanged.
        return k_2.adapt(prizesRepository.getPrizeCategories(params?.needLoad ?: 1))
    }

    class Params(val needLoad: Int)
}
