package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.cynetro.syrovel.domain.entities.ServicesTabType

interface AllServicesRepository {

    /**
     * Returns the service items for the given tab type.
     */
    fun getServiceItemsForTabType(tabType: ServicesTabType): k_2<List<ServiceListItem>>
}
