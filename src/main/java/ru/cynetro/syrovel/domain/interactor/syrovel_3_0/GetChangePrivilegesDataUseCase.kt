package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import ie.k_2
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesListChanges
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class GetChangePrivilegesDataUseCase(private val repository: Syrovel30Repository)
    : UseCase<Unit, PrivilegesListChanges>() {

    /**
     * Params are ignored; privilege list changes come straight from the repository.
     */
    override fun createObservable(params: Unit?): k_2<PrivilegesListChanges> = repository.requestChangePrivilegesData()
}
