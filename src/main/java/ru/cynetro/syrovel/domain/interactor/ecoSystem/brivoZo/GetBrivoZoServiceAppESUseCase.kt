/*
 * Relays the repository's service-app stream as a parameterless use case; the Void argument is
 * never read, and the return type is inferred from the repository call.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoServiceApp
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository

class GetBrivoZoServiceAppESUseCase(private val repository: BrivoZoESRepository) :
    UseCase<Void, BrivoZoServiceApp>() {

    override fun createObservable(v: Void?) = repository.getServiceApp()
}
