/*
 * Declares loading the service items shown under one tab type, emitted as an Observable of the
 * whole list.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.cynetro.syrovel.domain.entities.ServicesTabType

interface AllServicesRepository {

    fun getServiceItemsForTabType(tabType: ServicesTabType): Observable<List<ServiceListItem>>
}
