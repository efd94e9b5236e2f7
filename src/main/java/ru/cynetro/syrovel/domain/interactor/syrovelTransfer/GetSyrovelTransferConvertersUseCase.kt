/*
 * Requests the available transfer converters from the transfer repository, forwarding the five
 * codes of an optional filter as separate arguments.
 */
package ru.cynetro.syrovel.domain.interactor.syrovelTransfer

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ConvertersFilter
import ru.cynetro.syrovel.domain.entities.SyrovelConverters
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SyrovelTransferRepository

class GetSyrovelTransferConvertersUseCase(
    private val syrovelTransferRepository: SyrovelTransferRepository
) : UseCase<ConvertersFilter, SyrovelConverters>() {
    override fun createObservable(params: ConvertersFilter?): Observable<SyrovelConverters> {
        // The arguments are positional, so their order must match the repository signature. A null
        // filter is allowed and sends all five codes as null; nothing is checked here.
        return syrovelTransferRepository.getConverters(
            params?.milesCode,
            params?.toUserCode,
            params?.rzhdCode,
            params?.sberMilesCode,
            params?.rubsCode
        )
    }
}
