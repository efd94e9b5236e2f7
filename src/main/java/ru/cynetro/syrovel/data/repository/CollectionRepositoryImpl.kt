/*
 * Implements CollectionRepository on top of the API's collections request.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.Collection
import ru.cynetro.syrovel.domain.repository.CollectionRepository

class CollectionRepositoryImpl(private val apiService: SyrovelApiService) : CollectionRepository {
    /**
     * Each response emits an empty list; the response body is not read.
     */
    override fun getCollections(): Observable<List<Collection>> {
        return apiService.getCollections().map {
            emptyList<Collection>()
        }
    }

}
