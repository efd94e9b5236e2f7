package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Search

interface SearchRepository {

    /**
     * filterId is required; pass an empty list for no filter.
     */
    fun search(request: String, searchType: String, filterId: List<String>): Observable<Search>

    fun getSearchFilterList(slug: String): Observable<List<Search.Filter>>
}
