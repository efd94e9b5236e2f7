package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import ie.k_2
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.TaskCompleted
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class PrivilegesCheckUseCase(private val repository: Syrovel30Repository) : UseCase<Unit, TaskCompleted>() {

    /**
     * Params are ignored; the repository reports the task completion for the privileges check.
     */
    override fun createObservable(params: Unit?): k_2<TaskCompleted> {
        return repository.privilegesCheck()
    }
}
