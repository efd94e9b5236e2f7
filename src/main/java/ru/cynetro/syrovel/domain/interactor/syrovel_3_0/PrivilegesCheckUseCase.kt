/*
 * Runs the repository's privileges check and returns its stream of task-completed results.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.TaskCompleted
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class PrivilegesCheckUseCase(private val repository: Syrovel30Repository) : UseCase<Unit, TaskCompleted>() {

    override fun createObservable(params: Unit?): Observable<TaskCompleted> {
        // The parameter is not used, so calling with null is fine.
        return repository.privilegesCheck()
    }
}
