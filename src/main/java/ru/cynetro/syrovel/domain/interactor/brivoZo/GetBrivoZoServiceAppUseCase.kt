/*
 * Exposes the repository's getServiceApp observable as a use case without input. The Void argument
 * is ignored and the stream is returned unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BrivoZoServiceApp
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

class GetBrivoZoServiceAppUseCase(private val brivoZoRepository: BrivoZoRepository) :
    UseCase<Void, BrivoZoServiceApp>() {
    override fun createObservable(unused: Void?): Observable<BrivoZoServiceApp> {
        return brivoZoRepository.getServiceApp()
    }
}
