package app.support

import android.content.res.Resources
import ru.cynetro.syrovel.domain.entities.CabinType
import ru.melrano.syrovel.R

/**
 * Builds the parts of a flight header subtitle after the date: the passenger count and the cabin
 * class, each after a comma.
 */
object HeaderFormatter {

    fun appendPassengers(sb: StringBuilder, resources: Resources, passengersCount: Int) {
        sb.append(", ").append(passengersCount).append(' ')
            .append(resources.getQuantityString(R.plurals.passengers, passengersCount))
    }

    /**
     * The search sends "Economy" or "Business"; any other class adds nothing.
     */
    fun appendCabinClass(sb: StringBuilder, resources: Resources, cabinClass: String) {
        val label = when (cabinClass) {
            "Economy" -> R.string.cabin_type_economy
            "Business" -> R.string.cabin_type_business
            else -> return
        }
        sb.append(", ").append(resources.getString(label))
    }

    /**
     * The same for an order's cabin type; a missing or other type adds nothing.
     */
    fun appendCabinType(sb: StringBuilder, resources: Resources, cabinType: CabinType?) {
        val label = when (cabinType) {
            CabinType.ECONOMY -> R.string.cabin_type_economy
            CabinType.BUSINESS -> R.string.cabin_type_business
            else -> return
        }
        sb.append(", ").append(resources.getString(label))
    }
}
