/*
 * Orders PlayerTask items by the string demonstrationDate gives after parsing and formatting with
 * DatePattern.FLIGHT_DATE; swapped arguments reverse that string order and put null keys last.
 */
package player.tasks

import app.support.DatePattern
import app.support.format
import app.support.parseDate
import ru.cynetro.syrovel.domain.entities.player.PlayerTask

class DemonstrationDateComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as PlayerTask).demonstrationDate?.parseDate()?.format(DatePattern.FLIGHT_DATE),
            (o1 as PlayerTask).demonstrationDate?.parseDate()?.format(DatePattern.FLIGHT_DATE))
    }
}
