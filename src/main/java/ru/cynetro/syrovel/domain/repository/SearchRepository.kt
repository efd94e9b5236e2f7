package ru.cynetro.syrovel.domain.repository

import reactive.Observable
import ru.cynetro.syrovel.domain.entities.Search

interface SearchRepository {

    /**
     * filters is nullable, so null and an empty list are distinct values here.
     */
    fun search(query: String, slug: String, filters: List<String>?): Observable<Search>

    fun getSearchFilterList(slug: String): Observable<List<Search.Filter>>
}
