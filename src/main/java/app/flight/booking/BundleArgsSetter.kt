/*
 * Writes the booking inputs into a fragment arguments Bundle under fixed keys; invoke only
 * forwards to fillArgs, so the object fits anywhere a (Bundle) -> Unit is expected.
 */
package app.flight.booking

import android.os.Bundle
import kotlin.jvm.functions.Function1
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.travel.flight.Country

internal class BundleArgsSetter(
    private val price: AirPrice,
    private val rules: ArrayList<DormeTor>,
    private val countries: ArrayList<Country>,
    private val documents: FlightDocuments
) : Function1<Bundle, Unit> {

    override fun invoke(args: Bundle) {
        fillArgs(args)
    }

    fun fillArgs(args: Bundle) {
        with(args) {
            // The arg delegates in this package look up argName or the property name, so they find
            // these values only when given the same upper-case keys.
            putSerializable("AIRPRICE", price)
            putSerializable("DORMETOR", rules)
            putSerializable("COUNTRIES", countries)
            putSerializable("DOCUMENTS", documents)
        }
    }
}
