/*
 * Relays the repository's services list stream unchanged as a parameterless use case; the same
 * getServices call also feeds the zip in the with-apps use case.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository

class GetBrivoZoServicesESUseCase(private val repository: BrivoZoESRepository) :
    UseCase<Void, List<BrivoZoService>>() {

    override fun createObservable(v: Void?) = repository.getServices()
}
