/*
 * Wraps one price with its first and last carrier images and the cheapest and fastest flags.
 */
package flight.results

import ru.cynetro.syrovel.domain.entities.Flight

class PriceViewItem(
    val price: Flight.Price,
    val firstAirlineImage: String?,
    val secondAirlineImage: String?,
    isCheapest: Boolean = false,
    isFastest: Boolean = false
) {
    var isCheapest = isCheapest

    var isFastest = isFastest
}
