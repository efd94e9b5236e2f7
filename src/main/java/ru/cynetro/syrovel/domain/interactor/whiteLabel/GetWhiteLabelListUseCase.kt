/*
 * Requests a page of white-label entries from WhiteLabelConfigRepository, forwarding ordering,
 * paging and two filter lists from Params.
 */
package ru.cynetro.syrovel.domain.interactor.whiteLabel

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelList
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.WhiteLabelConfigRepository

class GetWhiteLabelListUseCase(
    private val whiteLabelConfigRepository: WhiteLabelConfigRepository
) : UseCase<GetWhiteLabelListUseCase.Params, WhiteLabelList>() {

    override fun createObservable(params: GetWhiteLabelListUseCase.Params?): Observable<WhiteLabelList> {
        // The elvis on params?.order smart-casts params to non-null, so the later reads need no
        // safe call. Null params throws before any of them.
        return whiteLabelConfigRepository.getWhiteLabelList(
            params?.order ?: error("EnterWhiteLabelActivatingCodeUseCase.Params must not be null"),
            params.limit,
            params.offset,
            params.filterCategory,
            params.filterOfferType
        )
    }

    /**
     * limit and offset are strings passed unparsed. The filter lists, including empty ones, are
     * forwarded as given.
     */
    class Params(
        val order: String,
        val limit: String,
        val offset: String,
        val filterCategory: List<String>,
        val filterOfferType: List<String>
    )
}
