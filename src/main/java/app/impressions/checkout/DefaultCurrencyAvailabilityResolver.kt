/*
 * Derives the availability case from which currency states are present, and picks the resource
 * pack from the runtime type of a currency state. It holds no state, so one instance can serve any
 * number of calls.
 */
package app.impressions.checkout

import ru.cynetro.syrovel.domain.entities.impressions.CurrencyState

class DefaultCurrencyAvailabilityResolver : CurrencyAvailabilityResolver {

    override fun resolveAvailability(
        bonuses: CurrencyState.Bonuses?,
        sberMiles: CurrencyState.SberMiles?
    ): CurrencyAvailability = when {
        // The four branches cover every null/non-null pair, so the else branch is reached only
        // when both are null.
        bonuses != null && sberMiles != null -> CurrencyAvailability.BOTH_AVAILABLE
        bonuses != null && sberMiles == null -> CurrencyAvailability.ONLY_BONUSES
        bonuses == null && sberMiles != null -> CurrencyAvailability.ONLY_SBER_MILES
        else -> CurrencyAvailability.NONE_AVAILABLE
    }

    override fun resolveResourcePack(currency: CurrencyState): SingleCurrencyResourcePack {
        // Used as an expression without else, so the compiler requires these two subtypes to be
        // every possible CurrencyState.
        return when (currency) {
            is CurrencyState.Bonuses -> SingleCurrencyResourcePack.BONUSES
            is CurrencyState.SberMiles -> SingleCurrencyResourcePack.SBER_MILES
        }
    }
}
