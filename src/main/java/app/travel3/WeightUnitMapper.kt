/*
 * Maps each weight unit to the string resource id of its label; the when has no else, so it must
 * cover every WeightUnitType.
 */
package app.travel3

import ru.cynetro.syrovel.domain.entities.WeightUnitType
import ru.melrano.syrovel.R

object WeightUnitMapper {

    fun toStringRes(original: WeightUnitType): Int {
        return when (original) {
            WeightUnitType.KG -> R.string.travel_weight_unit_kg
            WeightUnitType.LB -> R.string.travel_weight_unit_lb
        }
    }
}
