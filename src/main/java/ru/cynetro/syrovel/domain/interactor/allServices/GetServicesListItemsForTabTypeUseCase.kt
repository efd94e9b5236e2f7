/*
 * Use case that returns the services list for one tab type. It passes the tab type to
 * AllServicesRepository and returns the repository's Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.allServices

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.cynetro.syrovel.domain.entities.ServicesTabType
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AllServicesRepository

class GetServicesListItemsForTabTypeUseCase(
    private val servicesRepository: AllServicesRepository
) : UseCase<ServicesTabType, List<ServiceListItem>>() {

    override fun createObservable(params: ServicesTabType?): Observable<List<ServiceListItem>> {
        // A null tab type throws here, when the observable is created, rather than reaching
        // subscribers as an error.
        if (params == null) throw IllegalStateException("GetServicesListItemsForTabTypeUseCase params can't be null")
        return servicesRepository.getServiceItemsForTabType(params)
    }

}
