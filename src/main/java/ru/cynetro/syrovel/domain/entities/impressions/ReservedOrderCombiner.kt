/*
 * Bundles a reserved order with the profile and the optional Bonuses and SberMiles currency
 * states.
 */
package ru.cynetro.syrovel.domain.entities.impressions

import ru.cynetro.syrovel.domain.entities.Profile

class ReservedOrderCombiner(
    val reservedOrder: ReservedOrder,
    val profile: Profile,
    val bonuses: CurrencyState.Bonuses?,
    val sberMiles: CurrencyState.SberMiles?
)
