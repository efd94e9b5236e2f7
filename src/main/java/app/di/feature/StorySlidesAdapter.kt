/*
 * Shows a list of story slides in a RecyclerView, binding each slide into one of two layouts
 * according to its screen type. A regular slide gets HTML body text, background and content images
 * and an action button. A statistics slide gets a styled title, a description, a price with a
 * currency mark, and a partner logo and icon. Setting items diffs the old and new lists by
 * equality and dispatches the changes. Action-button taps become the tapped slide and come out 16
 * ms later on the shared getDelayedSlides stream, and taps on partner views emit the slide's
 * partner string on partnerClicks.
 */
package app.di.feature

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.SimpleListAdapter
import ru.melrano.syrovel.R.id as ViewIds
import app.support.formatWithSpaces
import app.support.loadImage
import app.support.parseColor
import app.support.resolveMediaUrl
import app.support.dpToPx
import app.support.fromHtml
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import androidx.core.content.res.ResourcesCompat
import logging.Logger
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import subjects.ClickSubject
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.presentation.storiesSlides.model.BgColourTextView
import ru.melrano.syrovel.R

@Suppress("UsePropertyAccessSyntax")
class StorySlidesAdapter(fragment: Fragment) : SimpleListAdapter<InfoStory.Slide>() {
    /**
     * Every holder's action button feeds this one subject, so one stream carries clicks from all
     * slides.
     */
    private val actionSubject: ClickSubject<InfoStory.Slide> = ClickSubject.create()
    /**
     * A relay never terminates, so listeners set in bind can keep calling accept on it for the
     * adapter's whole lifetime.
     */
    private val partnerClicksSubject: PublishRelay<String> = PublishRelay.create()
    /**
     * The three fonts are loaded once at construction and shared by every holder; requireContext
     * throws unless the fragment is attached, so the adapter must be built while it is.
     */
    private val semiboldTypeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sbsansdisplay_semibold)
    private val mediumTypeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.cc_sbsansdisplay_medium)
    private val regularTypeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sbsansdisplay_regular)

    /**
     * Exposed as a plain Observable so callers can subscribe but cannot push values into the
     * relay.
     */
    val partnerClicks: Observable<String> get() = partnerClicksSubject

    /**
     * RxJava's time-based delay emits on the computation scheduler by default, so subscribers
     * receive slides off the main thread unless they observeOn it; share lets all subscribers use
     * one upstream subscription.
     */
    private val delayedSlides: Observable<InfoStory.Slide> = actionSubject
            .delay(16, TimeUnit.MILLISECONDS)
            .share()

    fun getDelayedSlides(): Observable<InfoStory.Slide> = delayedSlides

    override var items: List<InfoStory.Slide> = listOf()
        set(value) {
            // The diff runs against the old list before field is replaced, and updates are
            // dispatched only after the assignment, so the adapter reads the new list when the
            // notifications arrive.
            val diffResult = DiffUtil.calculateDiff(SlidesDiffCallback(field, value))
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder = SlideViewHolder(parent)

    /**
     * Each holder finds views through findViewById on every bind rather than caching them, and
     * serves both slide types from the same layout.
     */
    inner class SlideViewHolder(parent: ViewGroup) : SimpleListAdapter.ItemViewHolder<InfoStory.Slide>(parent, R.layout.item_story_slide) {

        // The button's clicks are subscribed once per holder, not per bind, and adapterPosition is
        // read at click time. A tap therefore resolves to whichever slide the holder currently
        // shows, and the filter drops taps during removal (NO_POSITION) or indexes beyond the
        // current list.
        init {
            itemView.findViewById<MaterialButton>(ViewIds.buttonAction)
                    .clicks()
                    .map { adapterPosition }
                    .filter { it != RecyclerView.NO_POSITION && it < items.size }
                    .map { items[it] }
                    .subscribe(actionSubject)
        }

        // A null text clears the view and falls back to left gravity, the medium font and 14 sp.
        private fun applyTextStyle(view: TextView, text: InfoStory.Slide.Text?) {
            view.text = text?.textTitle
            // Alignment strings are matched exactly in lower case; "Center" or null fall to the
            // else branch and give left.
            view.gravity = when (text?.textAlign) {
                "left" -> Gravity.LEFT
                "right" -> Gravity.RIGHT
                "center" -> Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                else -> Gravity.LEFT
            }
            view.typeface = when (text?.fontWeight) {
                InfoStory.Slide.Text.Weight.BOLD -> semiboldTypeface
                InfoStory.Slide.Text.Weight.MEDIUM -> mediumTypeface
                InfoStory.Slide.Text.Weight.REGULAR -> regularTypeface
                else -> mediumTypeface
            }
            // The TextView.textSize setter takes scaled pixels, so a textSize of 20 becomes 20 sp.
            view.textSize = text?.textSize?.toFloat() ?: 14f

        }

        // Formats the statistics value as a number where it parses, adds a ruble string or a bonus
        // icon by currency, and replaces the view's layout params and padding.
        private fun applyPriceStyle(view: TextView, text: InfoStory.Slide.Text?) {
            val title: String = text?.textTitle ?: ""

            val formattedTitle: String = try {
                title.toDouble().formatWithSpaces()
            } catch (e: NumberFormatException) {
                title
            }

            // len is taken from the text before the bonus branch appends a dot. For "12", len is
            // 2, the builder holds "12." and the span covers index 2 to 3, so the image replaces
            // the dot.
            val len = formattedTitle.length
            var ssb = SpannableStringBuilder(formattedTitle)
            when (text?.type) {
                // The ruble case builds its text from a string resource with the formatted number
                // as its argument, so it sets no spans; any other type, or null, keeps the plain
                // number.
                InfoStory.Slide.Text.Currency.RUB -> {
                    ssb = SpannableStringBuilder(view.context.getString(R.string.common_price_in_ruble, formattedTitle))
                }
                InfoStory.Slide.Text.Currency.BON -> {
                    val d = view.context.resources.getDrawable(R.drawable.ic_syrovel_green_26dp)
                    // The bounds make the drawable 32 dp wide and set its top and bottom edges;
                    // ALIGN_BASELINE puts those bounds on the text baseline.
                    d.setBounds((7).dpToPx(), -4, (39).dpToPx(), (32).dpToPx())
                    val span = ImageSpan(d, ImageSpan.ALIGN_BASELINE)
                    ssb = SpannableStringBuilder("$formattedTitle.")
                    ssb.setSpan(span, len, len + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                else -> {}
            }

            // Fresh params are built on every call, so margins and gravity from an earlier bind do
            // not carry over; being LinearLayout params, their gravity counts only inside a
            // LinearLayout parent.
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Unlike applyTextStyle, "center" here centers horizontally only, and this gravity
            // places the view in its parent rather than its text.
            lp.gravity = when (text?.textAlign) {
                "left" -> Gravity.START
                "right" -> Gravity.END
                "center" -> Gravity.CENTER_HORIZONTAL
                else -> Gravity.LEFT
            }
            lp.setMargins((16).dpToPx(), 0, (16).dpToPx(), 0)

            view.setPadding((20).dpToPx(), (10).dpToPx(), (20).dpToPx(), (10).dpToPx())
            view.layoutParams = lp
            view.text = ssb
        }

        // Anchors the content image under the title, above the button or in the centre. An unknown
        // or null string falls back to CENTER, so "bottom" gives BOTTOM and "middle" gives CENTER.
        private fun applyImagePosition(positionString: String?) {
            val position = ImagePosition.parse(positionString, ImagePosition.CENTER)
            val v = itemView.findViewById<AppCompatImageView>(ViewIds.imageViewContent)
            val lp = (v.layoutParams as RelativeLayout.LayoutParams)
            // The holder is reused, so all three position rules are removed first; otherwise an
            // earlier slide's BELOW or ABOVE would stay alongside the new one.
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT)
            lp.removeRule(RelativeLayout.ABOVE)
            lp.removeRule(RelativeLayout.BELOW)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            when (position) {
                ImagePosition.BOTTOM -> lp.addRule(RelativeLayout.ABOVE, itemView.findViewById<MaterialButton>(ViewIds.buttonAction).id)
                ImagePosition.TOP -> lp.addRule(RelativeLayout.BELOW, itemView.findViewById<TextView>(ViewIds.textViewTitle).id)
                ImagePosition.CENTER -> lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            v.layoutParams = lp
        }

        override fun bind(item: InfoStory.Slide) {
            super.bind(item)

            Logger.log("item story = $item")

            // Each branch sets the visibility of the views it uses, so a recycled holder does not
            // keep the other type's layout showing.
            when (item.screenType) {
                InfoStory.Slide.StoryType.REGULAR -> {
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).visibility = View.GONE
                    // breakStrategy exists only from API 23, hence the version check.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        itemView.findViewById<TextView>(ViewIds.textViewBody).breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                    }
                    itemView.findViewById<TextView>(ViewIds.textViewBody).text = item.body?.let { it.fromHtml() }
                    // The slide at position 0 uses larger 44 sp semibold body text; all others use
                    // 32 sp medium.
                    if (adapterPosition == 0) {
                        itemView.findViewById<TextView>(ViewIds.textViewBody).setTextSize(TypedValue.COMPLEX_UNIT_SP, 44f)
                        itemView.findViewById<TextView>(ViewIds.textViewBody).typeface = semiboldTypeface
                    } else {
                        itemView.findViewById<TextView>(ViewIds.textViewBody).setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                        itemView.findViewById<TextView>(ViewIds.textViewBody).typeface = mediumTypeface
                    }

                    itemView.setBackgroundColor(item.backgroundColor.parseColor(Color.TRANSPARENT))
                    // Visibility needs a non-blank URL, but the load below runs for any non-null
                    // URL, blank included.
                    itemView.findViewById<AppCompatImageView>(ViewIds.imageViewBackground).isVisible = !item.backgroundUrl.isNullOrBlank()
                    item.backgroundUrl?.let {
                        itemView.findViewById<AppCompatImageView>(ViewIds.imageViewBackground).loadImage(it, transformations = listOf(CenterCrop()))
                    }

                    applyImagePosition(item.imagePosition)

                    itemView.findViewById<AppCompatImageView>(ViewIds.imageViewContent).isVisible = !item.imageUrl.isNullOrBlank()
                    // Sets the image view's current frame to zero size until the next layout pass.
                    itemView.findViewById<AppCompatImageView>(ViewIds.imageViewContent).layout(0, 0, 0, 0)
                    // SIZE_ORIGINAL asks Glide for the source resolution with CENTER_INSIDE
                    // downsampling, and clearOnDetach clears the request when the view is
                    // detached.
                    item.imageUrl?.let {
                        Glide.with(itemView.context)
                                .load(resolveMediaUrl(it, itemView.context))
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .downsample(DownsampleStrategy.CENTER_INSIDE)
                                .into(itemView.findViewById<AppCompatImageView>(ViewIds.imageViewContent))
                                .clearOnDetach()
                    }

                    // The run block executes only when action is null, because the let block's
                    // last statement returns a non-null Unit. With an action, the button shows
                    // only when its text is non-null.
                    item.action?.let { action ->
                        itemView.findViewById<MaterialButton>(ViewIds.buttonAction).isVisible = action.text != null
                        itemView.findViewById<MaterialButton>(ViewIds.buttonAction).text = action.text
                        itemView.findViewById<MaterialButton>(ViewIds.buttonAction).setTextColor(action.textColor.parseColor(Color.BLACK))
                        itemView.findViewById<MaterialButton>(ViewIds.buttonAction).backgroundTintList = ColorStateList.valueOf(action.backgroundColor.parseColor(Color.WHITE))
                    } ?: run {
                        itemView.findViewById<MaterialButton>(ViewIds.buttonAction).isVisible = false
                    }
                }
                InfoStory.Slide.StoryType.STATISTICS -> {
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).visibility = View.VISIBLE
                    // Each statistics child is shown only when its source text or URL is
                    // non-empty; the touch-to-view label and logo both depend on logo.
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<TextView>(ViewIds.textViewDescription).visibility = if (!item.description?.textTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<TextView>(ViewIds.textViewTitle).visibility = if (!item.bodyStatistics?.textTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<BgColourTextView>(ViewIds.textViewStatistics).visibility = if (!item.statistics?.textTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<TextView>(ViewIds.textViewTouchToViewing).visibility = if (!item.logo.isNullOrEmpty()) View.VISIBLE else View.GONE
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<View>(ViewIds.imageViewLogo).visibility = if (!item.logo.isNullOrEmpty()) View.VISIBLE else View.GONE
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<View>(ViewIds.imageViewIcon).visibility = if (!item.icon.isNullOrEmpty()) View.VISIBLE else View.GONE

                    // The background image is always made visible and loaded, even when
                    // backgroundUrl is null.
                    itemView.setBackgroundColor(item.backgroundColor.parseColor(Color.GREEN))
                    itemView.findViewById<AppCompatImageView>(ViewIds.imageViewBackground).isVisible = true
                    itemView.findViewById<AppCompatImageView>(ViewIds.imageViewBackground).loadImage(item.backgroundUrl, transformations = listOf(CenterCrop()))
                    // Lookups from itemView return the first view in the tree with the given ID,
                    // which is not scoped to the statistics container.
                    itemView.findViewById<TextView>(ViewIds.textViewTitle).visibility = View.GONE
                    itemView.findViewById<MaterialButton>(ViewIds.buttonAction).visibility = View.GONE
                    itemView.findViewById<AppCompatImageView>(ViewIds.imageViewContent).visibility = View.GONE

                    applyTextStyle(itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById(ViewIds.textViewTitle), item.bodyStatistics)
                    applyTextStyle(itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById(ViewIds.textViewDescription), item.description)
                    // Price styling, and the layout params it sets, are skipped when the value is
                    // empty because the view is hidden then.
                    if (!item.statistics?.textTitle.isNullOrEmpty()) {
                        applyPriceStyle(itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<BgColourTextView>(ViewIds.textViewStatistics), item.statistics)
                    }

                    // Listeners are cleared when there is no partner, so a recycled holder cannot
                    // emit an earlier slide's partner.
                    if (item.partner != null) {
                        itemView.findViewById<TextView>(ViewIds.textViewTouchToViewing).setOnClickListener { partnerClicksSubject.accept(item.partner) }
                        itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<ImageView>(ViewIds.imageViewLogo).setOnClickListener { partnerClicksSubject.accept(item.partner) }
                        itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<BgColourTextView>(ViewIds.textViewStatistics).setOnClickListener { partnerClicksSubject.accept(item.partner) }
                    } else {
                        itemView.findViewById<TextView>(ViewIds.textViewTouchToViewing).setOnClickListener(null)
                        itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<ImageView>(ViewIds.imageViewLogo).setOnClickListener(null)
                        itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<BgColourTextView>(ViewIds.textViewStatistics).setOnClickListener(null)
                    }
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<ImageView>(ViewIds.imageViewLogo).loadImage(item.logo, placeholderRes = R.drawable.ic_partner_logo_placeholder, requestOptions = com.bumptech.glide.request.RequestOptions.centerInsideTransform())
                    itemView.findViewById<View>(ViewIds.viewNewYearStory).findViewById<ImageView>(ViewIds.imageViewIcon).loadImage(item.icon, requestOptions = com.bumptech.glide.request.RequestOptions.centerInsideTransform())
                }
            }
        }
    }

    private enum class ImagePosition {
        TOP, BOTTOM, CENTER;

        companion object {
            /**
             * Names match case-insensitively through toUpperCase, so "top" gives TOP; any
             * exception from valueOf, such as an unknown name, returns the default.
             */
            fun parse(string: String?, default: ImagePosition): ImagePosition {
                if (string == null) return default

                return try {
                    valueOf(string.toUpperCase())
                } catch (e: Exception) {
                    default
                }
            }
        }
    }

    /**
     * Both checks use slide equality, so a slide whose content changed counts as a removal plus an
     * insertion rather than a change.
     */
    private class SlidesDiffCallback(private val oldList: List<InfoStory.Slide>, private val newList: List<InfoStory.Slide>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }
}
