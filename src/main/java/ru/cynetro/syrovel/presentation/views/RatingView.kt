/*
 * Shows a star rating with its numeric value, a pluralized count of ratings, an optional button, a
 * message and a loading state that swaps the content for a progress view. The init block sets the
 * starting values from XML attributes. After that, bind or the individual setters update them.
 * Most setters ignore null, so a caller can change only some parts. A null button text is the
 * exception: it hides the button.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.support.getCompatColor
import app.support.numberToPlainString
import app.ui.helpers.setThrottleClickListener
import kotlinx.android.synthetic.main.view_rating.view.*
import ru.melrano.syrovel.R
import kotlin.math.roundToInt

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_rating, this)

        // Unset attributes fall back to 0 stars, a count of 0 and no loading. Missing strings come
        // back null, which hides the button and leaves the message untouched.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RatingView, 0, 0)
        with(a) {
            setStars(getFloat(R.styleable.RatingView_ratingStars, 0f))
            setStarsAllCount(getFloat(R.styleable.RatingView_ratingStarsAllCount, 0f))
            setButtonText(getString(R.styleable.RatingView_ratingButtonText))
            setMessageText(getString(R.styleable.RatingView_ratingMessageText))
            setLoading(getBoolean(R.styleable.RatingView_ratingLoading, false))
        }
        // The TypedArray is recycled only after every value above has been read from it.
        a.recycle()
    }

    /**
     * Omitted arguments default to null and keep their current state, except buttonText, where
     * null hides the button.
     */
    fun bind(
        stars: Float? = null,
        starsAllCount: Float? = null,
        buttonText: String? = null,
        messageText: String? = null,
        loading: Boolean? = null,
        onClick: (() -> Unit)? = null
    ) {
        setStars(stars)
        setStarsAllCount(starsAllCount)
        setButtonText(buttonText)
        setMessageText(messageText)
        setLoading(loading)
        // The listener is replaced on every bind. Without onClick the button still takes clicks
        // but does nothing.
        ratingButtonEstimate.setThrottleClickListener { onClick?.invoke() }
    }

    fun setButtonActivation(active: Boolean) {
        val backgroundIdColor = if (active) R.color.grey_button_light else R.color.grey_dusty
        val textIdColor = if (active) R.color.shamrock else R.color.white
        ratingButtonEstimate.run {
            backgroundTintList =
                context?.let { ContextCompat.getColorStateList(it, backgroundIdColor) }
            setTextColor(getCompatColor(textIdColor))
            isEnabled = active
        }
    }

    fun setButtonText(text: CharSequence?) {
        setButtonVisible(text != null)
        text?.let {
            ratingButtonEstimate.text = it
        }
    }

    fun setButtonVisible(visible: Boolean) {
        ratingButtonEstimate.isVisible = visible
    }

    fun setLoading(loading: Boolean?) {
        loading?.let {
            ratingContent.isVisible = !it
            ratingLoading.isVisible = it
        }
    }

    fun setMessageText(text: CharSequence?) {
        text?.let {
            // An empty string hides the message, while null leaves it as it is.
            ratingEstimateMessage.isVisible = it.isNotEmpty()
            ratingEstimateMessage.text = it
        }
    }

    fun setStars(value: Float?) {
        value?.let {
            // The numeric label hides for zero or negative ratings, but the stars bar still
            // receives the value.
            ratingStarsText.isVisible = it > 0
            ratingStarsText.text = it.toString()
            ratingStars.rating = it
        }
    }

    fun setStarsAllCount(value: Float?) {
        value?.let {
            // The count is rounded, so 2.5 becomes 3 and 0.4 becomes 0. A result of 0 or below
            // selects the zero-rating string instead of the plural.
            val quantity = it.roundToInt()
            ratingStarsAllText.text =
                if (quantity > 0) {
                    resources.getQuantityString(
                        R.plurals.coupon_rating,
                        quantity,
                        quantity.numberToPlainString()
                    )
                } else {
                    resources.getString(R.string.coupon_rating_zero)
                }
        }
    }
}
