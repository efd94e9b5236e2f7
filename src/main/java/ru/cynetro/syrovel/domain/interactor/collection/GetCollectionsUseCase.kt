package ru.cynetro.syrovel.domain.interactor.collection

import ie.k_2
import ru.cynetro.syrovel.domain.entities.Collection
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CollectionRepository

class GetCollectionsUseCase(private val collectionRepository: CollectionRepository) : UseCase<Void, List<Collection>>() {
    /**
     * Input is ignored, so null is accepted; the list comes straight from the repository.
     */
    override fun createObservable(v: Void?): k_2<List<Collection>> = collectionRepository.getCollections()

}
