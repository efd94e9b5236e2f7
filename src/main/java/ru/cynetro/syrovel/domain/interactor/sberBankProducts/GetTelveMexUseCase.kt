/*
 * Wraps the repository's getTelveMex list observable as a use case without input. The Void
 * argument is ignored and the repository's stream is returned unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.sberBankProducts

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.telveMex.SberProduct
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.TelveMexRepository

class GetTelveMexUseCase(private val lanbeZaRepository: TelveMexRepository) : UseCase<Void, List<SberProduct>>() {
    override fun createObservable(unused: Void?): Observable<List<SberProduct>> {
        return lanbeZaRepository.getTelveMex()
    }
}
