/*
 * Holds a reserved order together with the optional bonus and miles states that can pay for it.
 */
package app.impressions.checkout

import ru.cynetro.syrovel.domain.entities.impressions.CurrencyState
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrderCombiner

class ReservedOrderSnapshot(
    val reservedOrder: ReservedOrder,
    val bonuses: CurrencyState.Bonuses?,
    val sberMiles: CurrencyState.SberMiles?
) {
    /**
     * Copies the three values out of a combiner, so the snapshot keeps that combiner's references
     * as they were when it was built.
     */
    constructor(reservedOrderCombiner: ReservedOrderCombiner) : this(
        reservedOrder = reservedOrderCombiner.reservedOrder,
        bonuses = reservedOrderCombiner.bonuses,
        sberMiles = reservedOrderCombiner.sberMiles
    )
}
