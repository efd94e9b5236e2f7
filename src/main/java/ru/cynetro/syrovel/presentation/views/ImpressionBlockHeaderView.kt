/*
 * Shows the header of an impressions block, or hides the whole view when there is no header.
 * updateHeader sets visibility, styles the title for the SMALL or BIG style, and shows or hides
 * the category button. A button click is passed to clickPublishRelay, which the owner sets from
 * outside. Binding writes into this view's own layoutParams, so the view must already have
 * MarginLayoutParams from its parent before updateHeader is called.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.support.fromHtml
import app.support.loadImage
import com.jakewharton.rxrelay2.Relay
import kotlinx.android.synthetic.main.view_impression_block_header.view.*
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeader
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton
import ru.cynetro.syrovel.domain.entities.impressions.EventHeaderStyle
import ru.melrano.syrovel.R

class ImpressionBlockHeaderView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Receives the button model on each click; while it is null, clicks have no effect.
     */
    var clickPublishRelay: Relay<EventBlockHeaderButton>? = null

    /**
     * Both fonts are resolved once per view instance and reused on every bind.
     */
    private val boldTypeface = ResourcesCompat.getFont(this.context, R.font.sbsansdisplay_bold)
    private val semiboldTypeface = ResourcesCompat.getFont(this.context, R.font.sbsansdisplay_semibold)

    /**
     * Pixel bottom margins for this view, one for each header style.
     */
    private val bigBottomMargin = resources.getDimensionPixelOffset(R.dimen.bottom_margin_big_header)
    private val smallBottomMargin = resources.getDimensionPixelOffset(R.dimen.bottom_margin_small_header)

    init {
        // The layout is inflated into this LinearLayout, so the synthetic ids such as
        // tv_event_header resolve to its children.
        inflate(context, R.layout.view_impression_block_header, this)
    }

    /**
     * Each call rebinds the title and the button from scratch, so a reused view keeps nothing from
     * an earlier header; a null header sets GONE, so the view takes no space.
     */
    fun updateHeader(header: EventBlockHeader?) {
        header?.let {
            visibility = View.VISIBLE
            bindHeader(it)
            bindButton(it.button)
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun bindHeader(header: EventBlockHeader) {
        // The title is parsed as HTML before display.
        tv_event_header.text = header.title.fromHtml()
        // Each branch sets typeface, color, size, spacing, caps, margin and icon visibility, so
        // switching a view between SMALL and BIG leaves no stale styling.
        when (header.style) {
            EventHeaderStyle.SMALL -> {
                tv_event_header.typeface = boldTypeface
                tv_event_header.setTextColor(ContextCompat.getColor(context, R.color.black_50))
                tv_event_header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tv_event_header.letterSpacing = 0.07f
                tv_event_header.isAllCaps = true
                // The cast needs non-null MarginLayoutParams, so the view must already sit in a
                // parent that supplies them.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = smallBottomMargin
                // Assigning layoutParams back makes the new bottom margin take effect on the next
                // layout.
                layoutParams = params
                // Only the SMALL style can show an icon, and only when the icon string is neither
                // null nor empty.
                if (header.icon.isNullOrEmpty()) {
                    imageViewIcon.visibility = View.GONE
                } else {
                    imageViewIcon.visibility = View.VISIBLE
                    imageViewIcon.loadImage(header.icon)
                }
            }
            EventHeaderStyle.BIG -> {
                tv_event_header.typeface = semiboldTypeface
                tv_event_header.setTextColor(ContextCompat.getColor(context, R.color.black))
                tv_event_header.isAllCaps = false
                tv_event_header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                tv_event_header.letterSpacing = -0.02f
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = bigBottomMargin
                layoutParams = params
                // BIG hides the icon in case an earlier SMALL bind made it visible.
                imageViewIcon.visibility = View.GONE
            }
        }
    }

    private fun bindButton(button: EventBlockHeaderButton?) {
        button?.let {
            textViewCategoryButton.text = it.title.fromHtml()
            textViewCategoryButton.visibility = View.VISIBLE
            // The listener is replaced on every bind and captures the current button, so a click
            // always publishes the most recent model.
            textViewCategoryButton.setOnClickListener { v -> onButtonClick(it, v) }
        } ?: run {
            textViewCategoryButton.visibility = View.GONE
        }
    }

    private fun onButtonClick(button: EventBlockHeaderButton, view: View) {
        // With no relay set, the click is dropped.
        clickPublishRelay?.accept(button)
    }
}
