package ru.cynetro.syrovel.domain.interactor.operations

import ie.k_2
import ru.cynetro.syrovel.domain.entities.operations.OperationStats
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.OperationsRepository

class GetOperationStatsUseCase(
    private val operationsRepository: OperationsRepository
) : UseCase<Void, OperationStats>() {

    /**
     * Takes no params; the Void argument is ignored and the stats come straight from the
     * repository.
     */
    override fun createObservable(params: Void?): k_2<OperationStats> {
        return k_2.adapt(operationsRepository.getStats())
    }
}
