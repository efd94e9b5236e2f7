/*
 * Fills one order-field row. A PURCHASED field shows a bonus amount and a ruble amount with inline
 * icons, an EMPTY_STUB field hides the details block, and any other field shows its title and
 * value as given. The title is displayed lowercased with a capital first letter, while the type
 * checks compare the raw title.
 */
package app.order.certificate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.insertInlineIcon
import app.support.formatWithSpaces
import ru.cynetro.syrovel.domain.entities.OrderFieldType
import ru.melrano.syrovel.R

class OrderCouponFieldHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    companion object

    fun bindField(field: Pair<String, String>) {
        val title = field.first
        val info = field.second
        // Reset on every bind because a recycled holder may still carry the hidden state from an
        // EMPTY_STUB row.
        itemView.findViewById<LinearLayout>(ViewIds.viewDetails).isVisible = true
        with(title.lowercase().capitalize()) {

            if (title == OrderFieldType.PURCHASED.filedName) {
                itemView.findViewById<TextView>(ViewIds.textViewOrderFieldTitle).text = this
                // Value comes as "bonuses/rubles"
                val bonusField = info.split('/')
                    .let {
                        it.first().toLongOrNull().formatWithSpaces() to
                                it.last().toLongOrNull().formatWithSpaces()
                    }
                val coupon = itemView.findViewById<TextView>(ViewIds.textViewOrderFieldValue)
                // These checks compare the formatted text with "0", so an amount is hidden only
                // when formatting yields exactly that string.
                val bonusesShowed = bonusField.first != "0"
                val rublesShowed = bonusField.second != "0"
                coupon.text = if (bonusesShowed)
                    // Bonuses are set first and rubles appended, so a rubles-only value has no
                    // bonus prefix. If both are "0", the value text is left empty.
                    "${bonusField.first} #BON#  " else ""
                if (rublesShowed)
                    coupon.text = "${coupon.text}${bonusField.second} #RUB#"
                // Icons are inserted only after the full text is set, so both markers are already
                // present in it.
                if (bonusesShowed)
                    coupon.insertInlineIcon("#BON#",
                        colorRes = R.color.black
                    )
                if (rublesShowed)
                    coupon.insertInlineIcon(
                        "#RUB#", R.drawable.ic_rubl_black,
                        colorRes = R.color.black
                    )
            } else
            if (title == OrderFieldType.EMPTY_STUB.filedName) {
                // Only the details block is hidden, and the title and value views keep whatever
                // text they had.
                itemView.findViewById<LinearLayout>(ViewIds.viewDetails).isVisible = false
            } else {
                itemView.findViewById<TextView>(ViewIds.textViewOrderFieldTitle).text = this
                itemView.findViewById<TextView>(ViewIds.textViewOrderFieldValue).text = info
            }
        }
    }
}
