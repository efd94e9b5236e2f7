/*
 * Exposes the repository's config stream as a use case; its Boolean parameter only chooses
 * resource validation.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.Config
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class ConfigUseCase(private val repository: Syrovel30Repository) : UseCase<Boolean, Config>() {
    override fun createObservable(validateResources: Boolean?): Observable<Config> {
        // Null means false, so passing nothing skips validation.
        return repository.getConfig(validateResources ?: false)
    }
}
