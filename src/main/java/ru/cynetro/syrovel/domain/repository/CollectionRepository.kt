/*
 * Declares loading all collections as one list through an Observable.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Collection

interface CollectionRepository {
    fun getCollections(): Observable<List<Collection>>
}
