/*
 * Loads all collections from the collection repository. The Void input is never read, and the
 * Observable of List<Collection> is returned unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.collection

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Collection
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CollectionRepository

class GetCollectionsUseCase(private val collectionRepository: CollectionRepository) : UseCase<Void, List<Collection>>() {
    override fun createObservable(v: Void?): Observable<List<Collection>> = collectionRepository.getCollections()

}
