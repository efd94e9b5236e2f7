/*
 * Chooses which currencies an order can use and which resources describe a single currency.
 */
package app.impressions.checkout

import ru.cynetro.syrovel.domain.entities.impressions.CurrencyState

interface CurrencyAvailabilityResolver {
    fun resolveAvailability(
        bonuses: CurrencyState.Bonuses?,
        sberMiles: CurrencyState.SberMiles?
    ): CurrencyAvailability

    fun resolveResourcePack(currency: CurrencyState): SingleCurrencyResourcePack
}
