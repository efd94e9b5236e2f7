/*
 * Filters a caller-supplied list of service items by feature toggles, dropping every item of a
 * type whose toggle is reported unavailable. The use case requests the state of eleven features
 * from the toggle repository and zips that single result with the item list. Each matching type is
 * then removed from a mutable copy of the list. A feature absent from the returned map leaves its
 * items in place, and the filtered list is emitted as an Observable.
 */
package ru.cynetro.syrovel.domain.interactor.allServices

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.interactor.ToggledUseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

/**
 * togglesRepository, used below, is a property of the ToggledUseCase base, built from the
 * constructor argument.
 */
class GetServicesListItemToggledUseCase(togglesRepository: FeatureToggleRepository) : ToggledUseCase<GetServicesListItemToggledUseCase.Params, List<ServiceListItem>>(togglesRepository) {

    /**
     * Holds the full list to filter. Removals never reorder, so surviving items keep this order.
     */
    class Params(
            val widgetItems: List<ServiceListItem>
    )

    override fun createObservable(params: Params?): Observable<List<ServiceListItem>> {
        /**
         * Null params throw synchronously from createObservable, before any stream exists, rather
         * than arriving as an onError.
         */
        if (params == null) throw IllegalStateException("GetServicesListItemToggledUseCase params can't be null")

        val widgetItems = params.widgetItems

        val togglesState = togglesRepository.getTogglesState(
                listOf(Feature.PartnersServicesItem,
                        Feature.CouponsServicesItem,
                        Feature.TravelServicesItem,
                        Feature.EventsServicesItem,
                        Feature.BrivozoServicesItem,
                        Feature.ExchangeServicesItem,
                        Feature.CategoriesServicesItem,
                        Feature.LanbezaServicesItem,
                        Feature.GamesServicesItem,
                        Feature.ConverterServicesItem,
                        Feature.ChartyServicesItem))

        /**
         * The list is copied so that removeIf below never alters the caller's list.
         */
        val itemsSingle = Single.just(widgetItems.toMutableList())

        // Items whose feature toggle is present but unavailable are removed from the list
        return Single.zip(itemsSingle, togglesState, BiFunction<MutableList<ServiceListItem>, Map<Feature, Toggle>, List<ServiceListItem>> { items, toggles ->

            toggles[Feature.PartnersServicesItem]?.let { toggle ->
                if (!toggle.isAvailable) {
                    // For example, [PARTNERS, GAMES, PARTNERS] with this toggle unavailable
                    // becomes [GAMES], because every PARTNERS entry goes.
                    items.removeIf { it.type == ServiceType.PARTNERS }
                }
            }

            toggles[Feature.CouponsServicesItem]?.let {


                if (!it.isAvailable) {

                    items.removeIf { it.type == ServiceType.COUPONS }
                }
            }

            toggles[Feature.TravelServicesItem]?.let {
                if (!it.isAvailable) {
                    items.removeIf { it.type == ServiceType.TRAVEL }
                }
            }

            toggles[Feature.EventsServicesItem]?.let {
                if (!it.isAvailable) {
                    // The Events feature controls items of type IMPRESSIONS.
                    items.removeIf { it.type == ServiceType.IMPRESSIONS }
                }
            }


            toggles[Feature.BrivozoServicesItem]?.let {
                if (!it.isAvailable) {
                    items.removeIf { it.type == ServiceType.BRIVOZO }
                }
            }

            toggles[Feature.ExchangeServicesItem]?.let {
                if (!it.isAvailable) {
                    items.removeIf { it.type == ServiceType.EXCHANGE }
                }
            }

            toggles[Feature.CategoriesServicesItem]?.let {
                if (!it.isAvailable) {
                    // The Categories feature controls CATEGORIES_WITH_BONUSES items.
                    items.removeIf { it.type == ServiceType.CATEGORIES_WITH_BONUSES }
                }
            }

            toggles[Feature.LanbezaServicesItem]?.let {
                if (!it.isAvailable) {
                    items.removeIf { it.type == ServiceType.LANBEZA }
                }
            }

            toggles[Feature.GamesServicesItem]?.let {
                if (!it.isAvailable) {
                    items.removeIf { it.type == ServiceType.GAMES }
                }
            }

            toggles[Feature.ConverterServicesItem]?.let {
                if (!it.isAvailable) {
                    items.removeIf { it.type == ServiceType.CONVERTER }
                }
            }

            toggles[Feature.ChartyServicesItem]?.let {
                if (!it.isAvailable) {
                    // The Charty feature controls CHARITY items.
                    items.removeIf { it.type == ServiceType.CHARITY }
                }
            }

            // Returns a read-only copy of the filtered list. If the toggle request fails, zip
            // emits that error instead of any list.
            items.toList()
        }).toObservable()
    }

}
