/*
 * Maps a passenger count to a localized string by choosing one of five string resources.
 */
package views.text

import android.content.res.Resources
import ru.melrano.syrovel.R

fun formatPassengerCount(resources: Resources, count: Int): String = buildPassengerCountString(resources, count)

private fun buildPassengerCountString(resources: Resources, count: Int): String {
    // Only the 2..4 branch and the fallback pass the count as a format argument. Counts 0, 1 and 5
    // use fixed text, and negatives reach the fallback.
    val str = when {
        count == 0 -> resources.getString(R.string.passenger_count_0)
        count == 1 -> resources.getString(R.string.passenger_count_1)
        count in 2..4 -> resources.getString(R.string.passenger_count_2_to_4, count)
        count == 5 -> resources.getString(R.string.passenger_count_5)
        else -> resources.getString(R.string.passenger_count_other, count)
    }
    return str
}
