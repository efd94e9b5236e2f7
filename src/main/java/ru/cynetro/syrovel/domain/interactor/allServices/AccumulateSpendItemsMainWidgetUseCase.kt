/*
 * Filters the main widget's service slider items by feature toggles. createObservable zips the
 * caller's items with the section toggle and a batch of per-service toggles. If the section is
 * off, it returns an empty list. Otherwise it removes each service type whose toggle is present
 * and off, and emits the result once as an Observable.
 */
package ru.cynetro.syrovel.domain.interactor.allServices

import io.reactivex.Observable
import io.reactivex.Single
import ru.cynetro.syrovel.domain.entities.ServiceSliderItem
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.interactor.ToggledUseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

class AccumulateSpendItemsMainWidgetUseCase(
    togglesRepository: FeatureToggleRepository
) : ToggledUseCase<AccumulateSpendItemsMainWidgetUseCase.Params, List<ServiceSliderItem>>(
    togglesRepository
) {

    override fun createObservable(params: Params?): Observable<List<ServiceSliderItem>> {
        // Single.zip waits for all three sources, so if either toggle request fails the whole
        // observable fails and no list is emitted.
        return Single.zip(
            Single.just(
                (params?.widgetItems ?: listOf()).toMutableList()
            ),
            togglesRepository.getToggleState(
                Feature.AccumulateSpendSection
            ),
            togglesRepository.getTogglesState(
                listOf(
                    Feature.PartnersServicesItem,
                    Feature.CouponsServicesItem,
                    Feature.TravelServicesItem,
                    Feature.EventsServicesItem,
                    Feature.BrivozoServicesItem
                )
            ),
            // Empties the list when the section is off, otherwise drops items whose service toggle is off
            { items: MutableList<ServiceSliderItem>, sectionToggle: Toggle, itemsToggle ->
                if (sectionToggle.isAvailable) {
                    // A feature missing from the returned map leaves its items in place, and only
                    // a toggle that is present and off removes them. For example, take PARTNERS
                    // and TRAVEL items with PartnersServicesItem off and TravelServicesItem
                    // absent: only the TRAVEL item is left.
                    itemsToggle[Feature.PartnersServicesItem]?.let {
                        if (!it.isAvailable) {
                            items.removeIf { it.type == ServiceType.PARTNERS }
                        }
                    }
                    itemsToggle[Feature.CouponsServicesItem]?.let {
                        if (!it.isAvailable) {
                            items.removeIf { it.type == ServiceType.COUPONS }
                        }
                    }
                    itemsToggle[Feature.TravelServicesItem]?.let {
                        if (!it.isAvailable) {
                            items.removeIf { it.type == ServiceType.TRAVEL }
                        }
                    }
                    itemsToggle[Feature.EventsServicesItem]?.let {
                        if (!it.isAvailable) {
                            // The EventsServicesItem toggle controls items of type IMPRESSIONS.
                            items.removeIf { it.type == ServiceType.IMPRESSIONS }
                        }
                    }
                    itemsToggle[Feature.BrivozoServicesItem]?.let {
                        if (!it.isAvailable) {
                            items.removeIf { it.type == ServiceType.BRIVOZO }
                        }
                    }

                    items
                } else {
                    listOf<ServiceSliderItem>()
                }
            }
        ).toObservable()
    }

    /**
     * A null Params counts as an empty item list. The list is copied into a new mutable list
     * before filtering, so the caller's list is not modified.
     */
    class Params(val widgetItems: List<ServiceSliderItem>)
}
