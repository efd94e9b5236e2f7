package ru.cynetro.syrovel.domain.interactor.impressions

import ie.k_2

import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class GetReservedOrderUseCase(private val impressionsRepository: ImpressionsRepository) : UseCase<String, ReservedOrder>() {
    override fun createObservable(data: String?): k_2<ReservedOrder> {
        // A null order hash throws IllegalStateException while the observable is built, before the
        // repository is called.
        return k_2.adapt(impressionsRepository.getReservedOrder(data
                ?: throw IllegalStateException("Order hash should not be null")))
    }
}
