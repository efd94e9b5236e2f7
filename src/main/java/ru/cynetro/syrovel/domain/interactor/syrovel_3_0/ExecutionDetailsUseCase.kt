package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ExecutionDetailsScreenData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

/**
 * Loads the execution details screen data; the Unit params are ignored.
 */
class ExecutionDetailsUseCase(private val repository: Syrovel30Repository) : UseCase<Unit, ExecutionDetailsScreenData>() {

    override fun createObservable(params: Unit?): k_2<ExecutionDetailsScreenData> {
        return repository.requestExecutionDetails()
    }
}
