/*
 * A LinearLayout that inflates view_subtotal_part into itself. Each setSubtotal call fills its
 * label and shows the price in rubles.
 */
package ru.cynetro.syrovel.presentation.impressions_checkout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.presentation.views.PriceView
import ru.melrano.syrovel.R

class SubtotalPartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls in setSubtotal can find them.
        View.inflate(context, R.layout.view_subtotal_part, this)
    }

    fun setSubtotal(descriptiveText: String, price: Float) {
        findViewById<AppCompatTextView>(ViewIds.subtotalDescription).text = descriptiveText
        findViewById<PriceView>(ViewIds.subtotalPrice).formatPrice(null, price, "RUB")
    }
}
