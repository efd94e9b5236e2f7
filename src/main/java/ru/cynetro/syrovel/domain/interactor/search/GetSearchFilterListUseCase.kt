/*
 * Fetches the search filters for one page type, passing the type from Params straight to the
 * repository.
 */
package ru.cynetro.syrovel.domain.interactor.search

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SearchRepository

class GetSearchFilterListUseCase(private val searchRepository: SearchRepository)
    : UseCase<GetSearchFilterListUseCase.Params, List<Search.Filter>>() {

    override fun createObservable(params: Params?): Observable<List<Search.Filter>> {
        // Null params throws IllegalStateException here, before the repository is called, so no
        // stream is created.
        checkNotNull(params) { "request must not be null" }
        return searchRepository.getSearchFilterList(params.pageType)
    }

    class Params(val pageType: String)
}
