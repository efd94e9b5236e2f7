/*
 * Shows a price as text, followed by an optional currency icon. The constructor inflates the price
 * layout and applies the styleable text appearance, text color and icon tint. formatPrice chooses
 * the form: "RUB" is rendered through a string resource with no icon, while any other currency
 * gets a trailing space and a square icon. findCachedView stores view lookups so that repeated
 * formatting does not search the hierarchy again.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.support.formatWithSpaces
import ru.cynetro.syrovel.domain.entities.Price
import ru.melrano.syrovel.R

class PriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only found views are stored; an id with no view is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        inflate(context, R.layout.view_price, this)

        context.obtainStyledAttributes(attrs, R.styleable.PriceView).let {
            with(it) {
                // -1 marks an absent attribute; the text appearance is applied before the color,
                // so an explicit priceTextColor overrides the appearance's color.
                getResourceId(R.styleable.PriceView_priceTextAppearance, -1).let { resId ->
                    if (resId != -1) {
                        TextViewCompat.setTextAppearance(findCachedView(R.id.tvPrice) as TextView, resId)
                    }
                }
                // The text color and the icon tint both default to black when their attributes are
                // not set.
                getColor(R.styleable.PriceView_priceTextColor, ContextCompat.getColor(context, R.color.black)).let {
                    (findCachedView(R.id.tvPrice) as TextView).setTextColor(it)
                }
                getColor(R.styleable.PriceView_priceSignColor, ContextCompat.getColor(context, R.color.black)).let {
                    (findCachedView(R.id.imageViewCurrency) as AppCompatImageView).imageTintList = ColorStateList.valueOf(it)
                }

                // Recycled only after every attribute has been read.
                recycle()
            }
        }
    }

    /**
     * Sets both the width and height of the icon to its measured height, making it square.
     */
    private fun updateCurrencyIconSize() {
        (findCachedView(R.id.imageViewCurrency) as AppCompatImageView).let { v ->
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val size = v.measuredHeight
            (v.layoutParams as ViewGroup.LayoutParams).let {
                it.width = size
                it.height = size
                // Assigning the params back applies the new size on the next layout.
                v.layoutParams = it
            }
        }
    }

    fun formatPrice(
        prefix: String?,
        value: Float,
        currency: String
    ) {
        val str = value.formatWithSpaces()

        // Only "BON" and "MILES" set a drawable, so other currencies keep the image already there.
        // Example: a null prefix and a value formatted as "1 500" give " 1 500 ", and trimStart
        // makes it "1 500 ", with the trailing space before the icon. With "RUB", the prefix and
        // the resource string are joined, then trimmed at both ends.
        if (currency != "RUB") {
            (findCachedView(R.id.tvPrice) as TextView).text = String.format("%s %s ", prefix.orEmpty(), str).trimStart().toString()
            (findCachedView(R.id.imageViewCurrency) as AppCompatImageView).visibility = View.VISIBLE
            if(currency=="BON"){
                (findCachedView(R.id.imageViewCurrency) as AppCompatImageView).setImageResource(R.drawable.ic_point_black)
            }else if(currency=="MILES"){
                (findCachedView(R.id.imageViewCurrency) as AppCompatImageView).setImageResource(R.drawable.ic_miles_shamrock)
            }


            // The icon is resized after its drawable is set, so the new image is what gets
            // measured.
            updateCurrencyIconSize()
        } else {
            (findCachedView(R.id.imageViewCurrency) as AppCompatImageView).visibility = View.GONE
            (findCachedView(R.id.tvPrice) as TextView).text = String.format(
                "%s %s", prefix.orEmpty(), resources.getString(R.string.common_price_in_ruble, str)
            ).trim().toString()
        }
    }

    fun showPrice(prefix: String?, price: Price) {
        // Reads the value and currency from the Price model and delegates to formatPrice.
        formatPrice(prefix, price.value, price.currency)
    }



    /**
     * Returns null when the id is not in this view's hierarchy; a found view is stored for later
     * calls.
     */
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
}
