/*
 * Serves service lists for the spend and accumulate tabs from two fixed in-memory lists, each
 * emitted once before completion; the NOTHING tab emits no items and completes at once.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.cynetro.syrovel.domain.entities.ServicesTabType
import ru.cynetro.syrovel.domain.repository.AllServicesRepository

class AllServicesRepositoryImpl : AllServicesRepository {

    /**
     * Both lists are empty and never change, so either tab delivers one empty list.
     */
    private val itemsForSpend: List<ServiceListItem> = emptyList()
    private val itemsForAccumulate: List<ServiceListItem> = emptyList()

    override fun getServiceItemsForTabType(tabType: ServicesTabType): Observable<List<ServiceListItem>> =
        when (tabType) {
            ServicesTabType.SPEND -> Observable.just(itemsForSpend)
            ServicesTabType.ACCUMULATE -> Observable.just(itemsForAccumulate)
            ServicesTabType.NOTHING -> Observable.empty()
        }
}
