/*
 * Maps a Country to its name, which fits the (T) -> String text provider DropdownAdapter takes.
 */
package app.flight.booking

import kotlin.jvm.functions.Function1
import ru.cynetro.syrovel.domain.entities.travel.flight.Country

internal object CountryNameMapper : Function1<Country, String> {
    override fun invoke(c: Country): String {
        return c.name
    }
}
