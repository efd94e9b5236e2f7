/*
 * Shows flight options as a single hint-labelled text of up to two lines, joining the passenger
 * count and the cabin class with a comma and leaving out each part that is absent.
 */
package ru.cynetro.syrovel.presentation.travel.flight.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.cynetro.syrovel.domain.entities.CabinType
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightOptions
import ru.melrano.syrovel.R
import views.text.TextWithHintView
import views.text.formatPassengerCount
import java.util.Locale

class FlightOptionsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : TextWithHintView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var options: FlightOptions = FlightOptions.EMPTY
        set(value) {
            field = value
            text = value.formatOptions(context)
        }

    init {
        // This expects the inherited layout to contain textView. A second line gives room when the
        // joined text is long.
        findViewById<AppCompatTextView>(R.id.textView).maxLines = 2
    }

    private fun FlightOptions.formatOptions(context: Context): String {
        // A count of zero or less produces no passenger part.
        val passengerCountStr = if (passengerCount > 0) formatPassengerCount(context.resources, passengerCount) else null
        // Cabin names are lowercased using the device locale; NONE produces no cabin part.
        val cabinTypeStr = when (cabinType) {
            CabinType.ECONOMY -> context.getString(R.string.cabin_type_economy)
            CabinType.BUSINESS -> context.getString(R.string.cabin_type_business)
            CabinType.NONE -> null
        }?.lowercase(Locale.getDefault())

        // For example, two passengers and ECONOMY give the formatted count, a comma, and the
        // lowercased economy title, while zero passengers and NONE give an empty string.
        return listOfNotNull(passengerCountStr, cabinTypeStr).joinToString(", ")
    }
}
