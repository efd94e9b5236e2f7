/*
 * Provides the reverse converter rules as a use case that takes no parameters. It returns the
 * transfer repository's Observable as is.
 */
package ru.cynetro.syrovel.domain.interactor.reverse

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReverseConverterRules
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SyrovelTransferRepository

class GetReverseConverterRulesUseCase(
    private val syrovelTransferRepository: SyrovelTransferRepository
) : UseCase<Void, ReverseConverterRules>() {

    /**
     * Reads from SyrovelTransferRepository, not ReverseRepository like the other reverse use
     * cases.
     */
    override fun createObservable(params: Void?): Observable<ReverseConverterRules> {
        // No parameter is read, so a null argument has no effect on the result.
        return syrovelTransferRepository.getReverseRules()
    }
}
