/*
 * Filters a widget's service slider items by feature toggles. createObservable reads one section
 * toggle and a map of per-item toggles from the repository as Singles, zips them with a copy of
 * the caller's items, and emits the filtered list once as an Observable. If the section toggle is
 * unavailable the result is empty. Otherwise each item type is removed only when its toggle
 * explicitly reports unavailable, so toggles absent from the map keep their items.
 */
package ru.cynetro.syrovel.domain.interactor.allServices

import io.reactivex.Observable
import io.reactivex.Single
import ru.cynetro.syrovel.domain.entities.ServiceSliderItem
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.interactor.ToggledUseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

class ExchangeTransferItemsMainWidgetUseCase(
    togglesRepository: FeatureToggleRepository
) : ToggledUseCase<ExchangeTransferItemsMainWidgetUseCase.Params, List<ServiceSliderItem>>(togglesRepository) {

    override fun createObservable(params: Params?): Observable<List<ServiceSliderItem>> {
        val widgetExchangeTransfer = togglesRepository.getToggleState(Feature.ExchangeTransferSection)
        // With null params the source list is empty, so the result is empty whatever the toggles
        // say.
        val listWidgetItems = params?.widgetItems ?: emptyList()
        // Returns a map keyed by Feature, and the lambda below reads it with nullable lookups.
        val typesWidgetItems = togglesRepository.getTogglesState(
            listOf(
                Feature.ExchangeServicesItem,
                Feature.ConverterRubTransferItem,
                Feature.ReverceConverterTransferItem,
                Feature.TransferSectionItem,
                Feature.AeroflotTransferItem,
                Feature.SbermilesTransferItem,
                Feature.ChartyTransferItem,
                Feature.RzdTransferItem
            )
        )

        return Single.zip(
            Single.just(listWidgetItems.toMutableList()),
            widgetExchangeTransfer,
            typesWidgetItems
        ) { listItems, widgetToggle, itemsToggles ->
            if (widgetToggle.isAvailable.not()) return@zip emptyList()

            // Exchange items are hidden when exchange is off or both converters are off
            if (itemsToggles[Feature.ExchangeServicesItem]?.isAvailable?.not() == true ||
                (itemsToggles[Feature.ConverterRubTransferItem]?.isAvailable?.not() == true &&
                        itemsToggles[Feature.ReverceConverterTransferItem]?.isAvailable?.not() == true)
            ) {
                // Example: with exchange on, the RUB converter off and the reverse converter on,
                // EXCHANGE items stay. With both converters off, they are removed.
                listItems.removeIf { item -> item.type == ServiceType.EXCHANGE }
            }
            if (itemsToggles[Feature.TransferSectionItem]?.isAvailable?.not() == true) {
                listItems.removeIf { item -> item.type == ServiceType.TRANSFER }
            }
            if (itemsToggles[Feature.AeroflotTransferItem]?.isAvailable?.not() == true) {
                listItems.removeIf { item -> item.type == ServiceType.MILES_AFLOT }
            }
            if (itemsToggles[Feature.SbermilesTransferItem]?.isAvailable?.not() == true) {
                listItems.removeIf { item -> item.type == ServiceType.SBERMILES }
            }
            if (itemsToggles[Feature.RzdTransferItem]?.isAvailable?.not() == true) {
                listItems.removeIf { item -> item.type == ServiceType.POINTS_RGD }
            }
            if (itemsToggles[Feature.ChartyTransferItem]?.isAvailable?.not() == true) {
                listItems.removeIf { item -> item.type == ServiceType.CHARITY }
            }
            return@zip listItems
        }.toObservable()
    }

    /**
     * The list is only read here, through the copy made in createObservable.
     */
    class Params(val widgetItems: MutableList<ServiceSliderItem>)
}
