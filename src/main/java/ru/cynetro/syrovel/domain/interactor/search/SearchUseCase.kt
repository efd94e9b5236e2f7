/*
 * Runs a search through the repository. Params carries the query text, a search type and the
 * filter ids, and the enum is turned into its string value before the call.
 */
package ru.cynetro.syrovel.domain.interactor.search

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SearchRepository

class SearchUseCase(private val searchRepository: SearchRepository)
    : UseCase<SearchUseCase.Params, Search>() {

    override fun createObservable(params: Params?): Observable<Search> {
        // Null params throws IllegalStateException before any repository call.
        checkNotNull(params) { "request must not be null" }
        return searchRepository.search(
                request = params.request,
                searchType = params.searchType.type,
                filterId = params.filterId
        )
    }

    /**
     * searchType defaults to TYPE_ALL, so Params("x", filterId = ids) searches with "all".
     */
    data class Params(
            val request: String,
            val searchType: SearchType = SearchType.TYPE_ALL,
            val filterId: List<String>
    )

    /**
     * Only the type string reaches the repository. For example, GIFT_CERTIFICATES is sent as
     * "certificates", and the constant names themselves are never sent.
     */
    enum class SearchType(val type: String) {
        TYPE_ALL("all"),
        TYPE_RECOMMENDATIONS("recommendations"),
        TYPE_SALES("sales"),
        COUPONS("coupons"),
        GIFT_CERTIFICATES("certificates"),
        LANBEZA("lanbeza")
    }
}
