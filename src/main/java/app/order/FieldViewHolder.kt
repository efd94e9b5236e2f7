/*
 * Fills a label/value row. The label is shown lowercased with Locale.ROOT and then capitalized.
 * For the PURCHASED field, the value is split on '/' into a bonus amount and a ruble amount, each
 * formatted with spaces. Each nonzero amount gets a placeholder token that is afterwards replaced
 * by an inline icon. Other fields show the value unchanged.
 */
package app.order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.formatWithSpaces
import app.support.insertInlineIcon
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.OrderFieldType
import ru.melrano.syrovel.R

class FieldViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    companion object

    fun bind(field: Pair<String, String>) {
        val label = field.first
        val value = field.second
        // Example: "TOTAL SUM" becomes "Total sum".
        val bananaName = label.toLowerCase(Locale.ROOT).capitalize()

        if (label == OrderFieldType.PURCHASED.filedName) {
            itemView.findViewById<TextView>(ViewIds.viewLabelName).text = bananaName
            // Value is "<bonuses>/<rubles>"
            val payments = value.split('/')
            // A value without '/' yields a single part, so first and last both read that same
            // number.
            val bonusAmount = payments.first().toLongOrNull().formatWithSpaces()
            val rublAmount = payments.last().toLongOrNull().formatWithSpaces()

            val mixedView = itemView.findViewById<TextView>(ViewIds.viewLabelQuantity)

            // Example: "0/1500" hides the bonus part and shows only the ruble amount with its
            // icon.
            val hasBonuses = bonusAmount != "0"
            val hasRubles = rublAmount != "0"
            // This is cleared first because a recycled view keeps its old text, and the lines
            // below append to it.
            mixedView.text = ""

            if (hasBonuses) {
                mixedView.text = "$bonusAmount #BON#  "
            }
            if (hasRubles) {
                mixedView.text = mixedView.text.toString() + "$rublAmount #RUB#"
            }

            // Icons are inserted only after the full text is built, so each token is found in the
            // final string.
            if (hasBonuses) {
                mixedView.insertInlineIcon("#BON#", colorRes = R.color.black)
            }

            if (hasRubles) {
                mixedView.insertInlineIcon("#RUB#", R.drawable.ic_rubl_black, R.color.black)
            }
        } else {
            itemView.findViewById<TextView>(ViewIds.viewLabelName).text = bananaName
            itemView.findViewById<TextView>(ViewIds.viewLabelQuantity).text = value
        }
    }
}
