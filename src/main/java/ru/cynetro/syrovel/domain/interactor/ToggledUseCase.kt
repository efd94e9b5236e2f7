/*
 * Base for use cases that also read feature toggle states from a repository.
 */
package ru.cynetro.syrovel.domain.interactor

import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

abstract class ToggledUseCase<Params, T>(
    protected val togglesRepository: FeatureToggleRepository
) : UseCase<Params, T>()
