/*
 * Shows one promotional banner card inside a swipe layout and reports what the user does with it
 * through four relays. Assigning smartBanner drives the view: a non-null value binds colours,
 * texts and images and makes it visible, while null hides it. Clicks on the content, like, dislike
 * and close controls push the current banner into a relay, paired with an action or feedback where
 * relevant. After each bind, a one-shot global layout listener and the avatar load callback call
 * updateLineLimits, which splits the available lines between title and description.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.SimpleSwipeListener

import kotlinx.android.synthetic.main.view_smart_banner.view.*

import kotlin.math.ceil

import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxrelay2.PublishRelay

import app.support.loadImage
import app.support.playClickAnimation

import ru.melrano.syrovel.R

import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback

class SmartBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * The lowercased Build.MANUFACTURER is matched against these entries; a match together with
     * API level 22 or lower enables the swipe-closing listeners in init.
     */
    val MONSTER_MANUFACTURER_LIST = listOf("meizu", "lenovo", "conkertab", "bq", "royole", "htc", "zte")

    /**
     * The setter runs on every assignment, even of the same banner, so reassigning always rebinds
     * the view.
     */
    var smartBanner: SmartBanner? = null
        set(value) {
            field = value
            if (value != null) {
                bindBanner(value)
            } else {
                hideBanner()
            }
        }

    /**
     * Written only through setOpenSwipeLayout, which init wires to swipe open and close events on
     * matched devices only; elsewhere it stays false unless set from outside.
     */
    private var swipeLayoutOpened = false

    /**
     * The relays are serialized, so accept calls from different threads are delivered one at a
     * time. They are vars, so a host can replace them before any click happens.
     */
    var dislikeRelay: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    var likeRelay: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    var closeRelay: Relay<Pair<SmartBanner, SmartBannerFeedback>> = PublishRelay.create<Pair<SmartBanner, SmartBannerFeedback>>().toSerialized()
    var clickRelay: Relay<Pair<SmartBanner, SmartBannerAction>> = PublishRelay.create<Pair<SmartBanner, SmartBannerAction>>().toSerialized()

    /**
     * The title's left margin is picked from these in bindBanner, depending on whether an avatar
     * is shown.
     */
    private val smartBannerNoImageTextMargin by lazy { resources.getDimensionPixelSize(R.dimen.smart_banner_text_no_image_margin) }
    private val smartBannerWithImageTextMargin by lazy { resources.getDimensionPixelSize(R.dimen.smart_banner_text_with_image_margin) }

    /**
     * The listener removes itself on its first call, so line limits are computed once per bind,
     * after the title has a measured width.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            textViewBannerTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
            updateLineLimits()
        }
    }

    init {
        View.inflate(context, R.layout.view_smart_banner, this)
        if (Build.MANUFACTURER.toLowerCase() in MONSTER_MANUFACTURER_LIST && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            swipeLayout.addSwipeListener(object : SimpleSwipeListener() {
                override fun onOpen(layout: SwipeLayout) {
                    setOpenSwipeLayout(true)
                }

                override fun onClose(layout: SwipeLayout) {
                    setOpenSwipeLayout(false)
                }
            })

            // Обработка каждого layout-прохода swipeLayout на устройствах из MONSTER_MANUFACTURER_LIST
            val fix: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                // Runs on every layout pass of swipeLayout and closes it without animation
                // whenever it was last reported open.
                closeOpenSwipeLayout()
            }
            swipeLayout.viewTreeObserver.addOnGlobalLayoutListener(fix)
        }

        layoutBannerContent.setOnClickListener { onClickAction(it) }
        imageViewDislike.setOnClickListener { onDislikeClick(it) }
        imageViewLike.setOnClickListener { onLikeClick(it) }
        imageViewBannerClose.setOnClickListener { onCloseClick(it) }
    }

    fun setOpenSwipeLayout(open: Boolean) {
        swipeLayoutOpened = open
    }

    private fun closeOpenSwipeLayout() {
        if (swipeLayoutOpened) {
            swipeLayout.close(false)
        }
    }

    /**
     * Emits only when both the banner and its action are non-null; a click on a banner without an
     * action does nothing.
     */
    private fun onClickAction(view: View) {
        smartBanner?.action?.let { clickRelay.accept(smartBanner!! to it) }
    }

    /**
     * All three steps run after the click animation ends. Dislike hides the view but leaves
     * smartBanner set, unlike close.
     */
    private fun onDislikeClick(view: View) {
        view.playClickAnimation {
            swipeLayout.close(true)
            dislikeRelay.accept(smartBanner!!)

            hideBanner()
        }
    }

    /**
     * Like closes the swipe layout but keeps the banner visible.
     */
    private fun onLikeClick(view: View) {
        view.playClickAnimation {
            swipeLayout.close(true)
            likeRelay.accept(smartBanner!!)
        }
    }

    /**
     * Assigning null goes through the setter, which calls hideBanner.
     */
    private fun onCloseClick(view: View) {
        closeRelay.accept(smartBanner!! to SmartBannerFeedback.IGNORED)

        smartBanner = null
    }

    private fun hideBanner() {
        // Removing the listener here covers a hide that happens before any layout pass has
        // consumed it.
        textViewBannerTitle.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

        visibility = View.GONE
    }

    private fun bindBanner(banner: SmartBanner) {
        visibility = View.VISIBLE

        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else.
        val backgroundColor = Color.parseColor(banner.color)
        cardViewBanner.setCardBackgroundColor(backgroundColor)

        banner.backgroundImage?.let {
            imageViewBannerBackground.loadImage(it, transformations = listOf(CenterCrop()))
        }

        if (banner.title.isNotEmpty()) {
            textViewBannerTitle.visibility = View.VISIBLE
            textViewBannerTitle.text = banner.title
        } else {
            // The title is cleared so that updateLineLimits measures an empty string and counts 0
            // title lines.
            textViewBannerTitle.text = ""
            textViewBannerTitle.visibility = View.GONE
        }

        if (banner.description.isNotEmpty()) {
            textViewBannerDescription.text = banner.description
            textViewBannerDescription.visibility = View.VISIBLE
        } else {
            textViewBannerDescription.visibility = View.GONE
        }

        val imageUrl = banner.image

        if (imageUrl == null || imageUrl.isEmpty()) {
            imageViewBannerAvatar.visibility = View.GONE
            val params = textViewBannerTitle.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = smartBannerNoImageTextMargin
            textViewBannerTitle.layoutParams = params
        } else {
            val params = textViewBannerTitle.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = smartBannerWithImageTextMargin
            textViewBannerTitle.layoutParams = params
            imageViewBannerAvatar.visibility = View.VISIBLE
            imageViewBannerAvatar.loadImage(
                imageUrl,
                R.drawable.bg_avatar_placeholder,
                circle = true,
                doOnSuccess = { updateLineLimits() }
            )
        }

        val textColor = banner.textColor

        textViewBannerTitle.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // A null textColor leaves both text views with whatever colour they had before.
        if (textColor != null) {
            val color = Color.parseColor(textColor)
            textViewBannerTitle.setTextColor(color)
            textViewBannerDescription.setTextColor(color)
        }
    }

    private fun updateLineLimits() {
        val titleTextView = textViewBannerTitle
        val descriptionTextView = textViewBannerDescription

        val titleText = titleTextView.text.toString()

        // Example: a text width of 450 px in 300 px of space gives 1.5, which rounds up to 2. If
        // the width is still 0, the division yields Infinity, which converts to Int.MAX_VALUE and
        // selects the two-line branch.
        val titleTextLines = if (titleText.isEmpty()) 0 else {
            val textWidth = titleTextView.paint.measureText(titleText)
            val availableWidth = titleTextView.width - titleTextView.compoundPaddingLeft - titleTextView.compoundPaddingRight

            // Estimated title line count: measured text width divided by the available line
            // width, rounded up.
            ceil((textWidth / availableWidth.toFloat()).toDouble()).toInt()
        }

        when {
            // The three-line budget is split: a wrapping title takes 2 lines and leaves 1 for the
            // description, while a single-line title leaves 2.
            titleTextLines >= 2 -> {
                titleTextView.maxLines = 2
                descriptionTextView.maxLines = 1
            }
            titleTextLines == 1 -> {
                titleTextView.maxLines = 1
                descriptionTextView.maxLines = 2
            }
            // An empty title is hidden by bindBanner, so it gets 0 lines and the description gets
            // all 3.
            titleTextView.visibility == View.GONE -> {
                titleTextView.maxLines = 0
                descriptionTextView.maxLines = 3
            }
            else -> {
                titleTextView.maxLines = 1
                descriptionTextView.maxLines = 3
            }
        }
    }
}
