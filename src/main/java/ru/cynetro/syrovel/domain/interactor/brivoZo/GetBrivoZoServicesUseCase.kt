/*
 * Exposes the repository's getServices list observable as a use case without input. The Void
 * argument is ignored and the list stream passes through unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

class GetBrivoZoServicesUseCase(private val brivoZoRepository: BrivoZoRepository) : UseCase<Void, List<BrivoZoService>>() {

    override fun createObservable(unused: Void?): Observable<List<BrivoZoService>> {
        return brivoZoRepository.getServices()
    }
}
