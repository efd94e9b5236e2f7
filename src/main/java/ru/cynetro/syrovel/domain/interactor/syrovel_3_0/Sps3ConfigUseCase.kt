/*
 * Loads the config from the repository, passing the given Boolean flag straight through.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.Config
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class Sps3ConfigUseCase(private val repository: Syrovel30Repository)
    : UseCase<Boolean, Config>() {

    override fun createObservable(params: Boolean?): Observable<Config> =
        repository.getConfig(params ?: false)
}
