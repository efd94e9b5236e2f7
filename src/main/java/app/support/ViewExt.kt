/*
 * Groups extension and top-level helpers that the UI layer calls directly on views, text and
 * lists. They cover image loading with media link resolution, barcode rendering, list diffing,
 * span-based text formatting, input masks, custom snackbars, toasts and tooltips,
 * collapsing-toolbar effects and short animations. Most helpers are independent and act only on
 * their receiver. The shared state is the file-level toastShowing flag: setupCopyOnClick reads it,
 * and showCopyToast sets it and clears it 2000 ms later. Both image loaders pass their link
 * through resolveMediaUrl first, so a relative path gains a host before Glide receives it.
 */
package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.jakewharton.rxrelay2.Relay
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.LabelsType
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.views.PhoneMaskPatterns
import ru.melrano.syrovel.R
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.Slot
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

import ru.melrano.syrovel.R.id as ViewIds
import app.di.cinemas.CircleImageSpan
import logging.Logger
import app.prefs.SectionPreferences
import app.support.getColorCompat

import java.net.URI
import java.net.URISyntaxException
import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToInt

/**
 * Renders content as a barcode bitmap of the given pixel size and format and shows it in this
 * ImageView.
 */
fun ImageView.setBarcodeImage(
    content: String,
    width: Int,
    height: Int,
    barcodeFormat: BarcodeFormat
) {
    // If encoding throws WriterException, the error is logged and the view keeps whatever image it
    // already had.
    try {
        // Despite its name, the value is the Bitmap returned by encodeBitmap, not a bit matrix.
        val bitMatrix = BarcodeEncoder().encodeBitmap(
            content,
            barcodeFormat, width, height
        )

        setImageBitmap(bitMatrix)
    } catch (e: WriterException) {
        Logger.logError(e)
    }
}

/**
 * Computes a DiffUtil diff between the two lists and dispatches the resulting insert, remove, move
 * and change notifications to this adapter. Call it after the adapter's backing data already
 * reflects newList, because DiffUtil's callbacks read the lists during dispatch.
 */
fun <T> RecyclerView.Adapter<*>.dispatchListDiff(oldList: List<T>,
                                        newList: List<T>,
                                        compare: (T, T) -> Boolean) {
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        // The compare lambda decides identity, for example equal ids, so an item whose id stays
        // the same is treated as one item that is updated or moved rather than removed and
        // re-inserted.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            compare(oldList[oldItemPosition], newList[newItemPosition])

        // Contents are compared with equals. For data classes, any changed property makes the item
        // report a change, and the adapter rebinds it.
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
    }).dispatchUpdatesTo(this)
}

/**
 * Adapts the view's isEnabled setter to an Rx Consumer, so a Boolean stream can be subscribed
 * straight onto the view.
 */
fun View.toEnabledConsumer(): Consumer<in Boolean> = Consumer { enabled ->
    this.isEnabled = enabled
}

/**
 * Gives the sign to put before a number: an empty string for zero, "-" for negatives and "+"
 * otherwise. Because the comparison is a primitive double comparison, -0.0 also yields an empty
 * string, and NaN falls through to "+".
 */
fun signPrefix(value: Double): String {
    return when {
        value == 0.0 -> ""
        value < 0 -> "-"
        else -> "+"
    }
}

/**
 * Removes every non-digit and prefixes "tel:". For example, "+1 (555) 010-2030" becomes
 * "tel:15550102030". The plus sign is dropped along with the other symbols.
 */
fun String.toPhoneUri(): String {
    return "tel:" + replace(Regex("\\D+"), "")
}

/**
 * Turns a relative media link into an absolute one, using the custom media host from
 * preferences when it is set. Returns null for a null or malformed link.
 */
fun resolveMediaUrl(link: String?, context: Context?): String? {
    if (link == null) {
        return null
    }
    return try {
        var url: String = link
        // For a relative path such as "img/a.png" the parsed URI has no host. The URI constructor
        // is also the step that can throw URISyntaxException, which the catch turns into null.
        val host = URI(link).host
        if (host.isNullOrBlank()) {
            // A leading slash is ensured before a host is joined on, so "img/a.png" becomes
            // "/img/a.png" and the host and path join with exactly one slash.
            if (!url.startsWith("/")) {
                url = "/$url"
            }
            url = if (context != null) {
                val preferences = SectionPreferences.getDefaultPrefs(context)
                val customMediaUrl = preferences.getString("PREF_CUSTOM_MEDIA_URL", null)
                // An empty stored value counts as unset, so the built-in host is used in that case
                // as well.
                if (!customMediaUrl.isNullOrEmpty()) {
                    preferences.getString("PREF_CUSTOM_MEDIA_URL", null) + url
                } else {
                    "https://media.example$url"
                }
            } else {
                "https://media.example$url"
            }
        }
        // A link that already has a host is returned unchanged.
        url
    } catch (e: URISyntaxException) {
        null
    }
}

/**
 * Loads link into this ImageView through Glide, after resolving relative links with
 * resolveMediaUrl. errorRes and fallbackRes default to placeholderRes, so a single resource covers
 * all three states unless overridden.
 */
fun ImageView.loadImage(
    link: String?,
    placeholderRes: Int? = null,
    errorRes: Int? = placeholderRes,
    fallbackRes: Int? = placeholderRes,
    circle: Boolean = false,
    requestOptions: RequestOptions? = null,
    transformations: List<Transformation<Bitmap>> = emptyList(),
    doOnSuccess: (Drawable) -> Unit = {},
    onLoadFailed: (String?) -> Unit = {}
) {
    val mediaUrl = resolveMediaUrl(link, context)
    var request = Glide
        .with(context)
        .load(mediaUrl)
    // Each option is applied only when it is non-null, so Glide keeps its own defaults for the
    // states the caller leaves out.
    if (placeholderRes != null) {
        request = request.placeholder(placeholderRes)
    }
    if (errorRes != null) {
        request = request.error(errorRes)
    }
    if (fallbackRes != null) {
        request = request.fallback(fallbackRes)
    }
    // When circle is true, requestOptions is ignored entirely; only the circle-crop transform is
    // applied.
    if (circle) {
        request = request.apply(RequestOptions.circleCropTransform())
    } else {
        if (requestOptions != null) {
            request = request.apply(requestOptions)
        }
    }
    // Both callbacks return false, so after the caller's hook runs Glide still performs its normal
    // handling: it shows the error drawable on failure and sets the resource on success.
    request = request.listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // The caller receives only the exception message, which can be null when Glide
            // supplies no exception.
            onLoadFailed.invoke(e?.message)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            doOnSuccess(resource)
            return false
        }
    })
    request = request.transform(*transformations.toTypedArray())
    request.into(this)
}

/**
 * Loads a circular avatar with a fixed dummy drawable as placeholder and error image. The request
 * is started with the view itself, not the context as in loadImage.
 */
fun ImageView.loadAvatar(link: String?) {
    val mediaUrl = resolveMediaUrl(link, context)
    Glide
        .with(this)
        .load(mediaUrl)
        .placeholder(R.drawable.ic_avatar_dummy)
        .error(R.drawable.ic_avatar_dummy)
        .apply(RequestOptions.circleCropTransform())
        .into(this)
}

/**
 * Set while a copy toast is visible; setupCopyOnClick checks it to skip repeated copies during
 * that window.
 */
private var toastShowing = false

/**
 * Sets the label text, tints the existing background when a color string is given, and shows or
 * hides the view. Color.parseColor throws IllegalArgumentException for an unparseable color
 * string, and this method does not catch it.
 */
private fun AppCompatTextView.bindLabelView(content: String?, color: String?, visible: Boolean) {
    text = content
    if (null != color) {
        background.setTint(Color.parseColor(color))
    }
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Shows labels either in a single text view or in a container of tagged text views. With a null or
 * empty list the view is hidden; with a null view nothing happens.
 */
fun bindLabels(labelView: View?, labels: List<Label>?) {
    if (null == labelView) {
        return
    }

    if (labels.isNullOrEmpty()) {
        labelView.visibility = View.GONE
        return
    }

    if (labelView is AppCompatTextView) {
        // A single text view shows at most one label. A NEW label wins. Otherwise a FOR_YOU label
        // is used, copied with its first constructor property set to null and with the crown
        // drawable added to the text view. With neither present, the view is left unchanged.
        val label = labels.firstOrNull {
            it.code == LabelsType.NEW.type
        } ?: labels.firstOrNull {
            it.code == LabelsType.FOR_YOU.type
        }?.copy(null)?.apply {
            (labelView as TextView).setCompoundDrawableIds(R.drawable.ic_crown)
        }

        label?.let {
            labelView.bindLabelView(it.text, it.color, true)
        }
    } else if (labelView is LinearLayoutCompat) {
        // The array index matches the child index; children that are not AppCompatTextView leave a
        // null slot.
        val arrayLabels = arrayOfNulls<AppCompatTextView>(labelView.childCount)

        for (index in 0 until labelView.childCount) {
            val child = labelView.getChildAt(index)
            if (child is AppCompatTextView) {
                arrayLabels[index] = child
            }
        }

        // Each label is bound to the first child whose tag equals the label's code, and it is
        // shown only when its text is not blank. Labels without a code or without a matching child
        // are skipped, and children no label matches keep their previous state.
        labels.forEach { label ->
            val labelViewChild = label.code?.let {
                arrayLabels.firstOrNull { child -> child?.tag == it }
            }
            labelViewChild?.bindLabelView(
                label.text,
                label.color,
                !label.text.isNullOrBlank()
            )
        }
    }
}

/**
 * Copies copyText to the clipboard and shows a confirmation toast. If longDelay is true, this
 * happens on each click. Otherwise it runs once, 300 ms after this call, and no click listener is
 * installed.
 */
fun View.setupCopyOnClick(
    successText: String? = context.getString(R.string.code_copied),
    copyText: String? = null,
    forceShort: Boolean? = true,
    applyMargin: Boolean? = false,
    longDelay: Boolean? = false,
    onCopied: (() -> Unit)? = null
) {
    if (longDelay == true) {
        setOnClickListener {
            // While a toast is still flagged as showing, further clicks neither copy nor show a
            // toast.
            if (toastShowing) return@setOnClickListener

            copyToClipboard(copyText)

            // forceShort is passed as the showAbove argument and applyMargin as the longDuration
            // argument of showCopyToast.
            showCopyToast(this, forceShort, successText, applyMargin)
            onCopied?.invoke()
        }
    } else {
        postDelayed({
            if (toastShowing) return@postDelayed

            copyToClipboard(copyText)

            showCopyToast(this, forceShort, successText, applyMargin)
        }, 300L)
    }
}

/**
 * Places copyText on the system clipboard as plain text. A null copyText returns early, leaving
 * the clipboard as it was.
 */
fun View.copyToClipboard(copyText: String?) {
    if (copyText == null) return
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Copied text", copyText)
    clipboard.setPrimaryClip(clip)
}

/**
 * Builds a custom toast from the clipboard layout and positions it near view. It places the toast
 * above the view when showAbove is true and there is enough room, and below it otherwise.
 */
@SuppressLint("InflateParams")
private fun showCopyToast(view: View, showAbove: Boolean?, successText: String?, longDuration: Boolean?) {
    val toastLayout = LayoutInflater.from(view.context)
        .inflate(R.layout.view_toast_clipboard, null)
    (toastLayout.findViewById<ImageView>(R.id.toast_image))
        .setImageResource(R.drawable.ic_accept)

    (toastLayout.findViewById<TextView>(R.id.toast_text))
        .text = successText

    val toast = Toast(view.context)
    toast.duration = if (longDuration == true) {
        Toast.LENGTH_LONG
    } else {
        Toast.LENGTH_SHORT
    }
    toast.view = toastLayout

    val copyButtonLocation = IntArray(2)
    view.getLocationOnScreen(copyButtonLocation)
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    // marker is 58 dp in pixels. At a density of 2 it is 116 px, so with a view top of 600 px and
    // a visible frame top of 75 px, the above branch gives a y offset of 600 - 75 - 116 = 409.
    val marker =
        (58f * view.context.resources.displayMetrics.density).toInt()
    // The toast goes above only when the view's top on screen is lower than the marker; otherwise
    // there would be no room, and the else branch places it just below the view's bottom edge.
    if (copyButtonLocation[1] > marker && showAbove == true) {
        toast.setGravity(
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            toast.xOffset / 2,
            copyButtonLocation[1] - rect.top - marker
        )
    } else {
        val height = view.height
        toast.setGravity(
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            toast.xOffset / 2,
            copyButtonLocation[1] - rect.top + height
        )
    }

    // The flag is cleared after 2000 ms whatever the toast's actual duration, so a LENGTH_LONG
    // toast can still be on screen when copying is allowed again.
    toastShowing = true
    view.postDelayed({ toastShowing = false }, 2000L)
    toast.show()
}

/**
 * Fades contentView as the app bar collapses and switches the title color, and in one mode the
 * back arrow, once the bar is fully collapsed.
 */
fun AppBarLayout.bindToolbarWithContent(
    contentView: View,
    showTitle: Boolean,
    titleColor: Int,
    titleOnColor: Boolean,
    toolbarView: View
) {
    val title = toolbarView.findViewById<TextView>(R.id.toolbarTitle)
    val backButton = toolbarView.findViewById<ImageView>(R.id.toolbarButtonBack)
    // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed. With a range
    // of 300 and an offset of -150, alpha is 1 + (-150 / 300) = 0.5.
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout,
                                                                       verticalOffset ->
        contentView.alpha = 1.0f + verticalOffset.toFloat() / appBarLayout.totalScrollRange
        // A color of 0 is fully transparent, so the title is visible only in the fully collapsed
        // state.
        if (showTitle && !titleOnColor) {
            title.setTextColor(
                if (-verticalOffset == appBarLayout.totalScrollRange) titleColor else 0
            )
        } else {
            // state is true only at full collapse. In that state the title takes titleColor and
            // the back arrow switches to the black variant; at any other offset the title is
            // transparent and the arrow is white.
            val state = -verticalOffset == appBarLayout.totalScrollRange
            title.setTextColor(
                when (state) {
                    false -> 0
                    true -> titleColor
                }
            )
            backButton.setImageResource(
                when (state) {
                    true -> R.drawable.ic_arrow_back_black
                    false -> R.drawable.ic_arrow_back_white
                }
            )
        }
    })
}

/**
 * Same alpha fade as bindToolbarWithContent, but it colors the Toolbar's own title and has no
 * back-button handling. The toolbar is found by id inside this AppBarLayout.
 */
fun AppBarLayout.bindToolbarAlpha(contentView: View, showTitle: Boolean, titleColor: Int = Color.WHITE) {
    val title = findViewById<Toolbar>(R.id.toolbar)
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout,
                                                                       verticalOffset ->
        contentView.alpha = 1.0f + verticalOffset.toFloat() / appBarLayout.totalScrollRange
        if (showTitle) {
            title.setTitleTextColor(
                if (-verticalOffset == appBarLayout.totalScrollRange) titleColor else 0
            )
        }
    })
}

/**
 * Emits the view's visibility on every global layout pass. The cancellable removes the listener
 * when the subscription is disposed, so the view tree does not keep it.
 */
private fun emitVisibility(view: View, emitter: ObservableEmitter<Int>) {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        emitVisibilityIfChanged(
            emitter,
            view
        )
    }
    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    emitter.setCancellable { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}

/**
 * Nothing is emitted until the first layout pass after subscribing. distinctUntilChanged then
 * drops the repeats that layout passes produce, so subscribers see only actual visibility changes.
 */
fun View.visibilityChanges(): Observable<Int> {
    return Observable.create<Int> { emitter ->
        emitVisibility(
            this,
            emitter
        )
    }.distinctUntilChanged()
}

fun View.fadeIn(duration: Long = 300) {
    // Alpha is reset to 0 first, so the fade always starts from invisible even if the view was
    // partly visible.
    alpha = 0F
    visibility = View.VISIBLE
    // Clearing the listener stops the end callback of a still-running fadeOut from setting the
    // view back to GONE.
    animate().setListener(null).alpha(1F).setDuration(duration)
}

fun View.fadeOut(duration: Long = 300) {
    // The view becomes GONE only when the animation ends, so it keeps its layout space during the
    // fade.
    animate().alpha(0F).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            visibility = View.GONE
        }
    })
}

/**
 * A non-null resource shows the view with that drawable as its background; null hides the view and
 * clears the background.
 */
fun View.setOptionalBackground(resId: Int?) {
    if (resId != null) {
        visibility = View.VISIBLE
        background = AppCompatResources.getDrawable(context, resId)
    } else {
        visibility = View.GONE
        background = null
    }
}

fun TextView.setCompoundDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) {
    setCompoundDrawablesWithIntrinsicBounds(
        left, top, right, bottom
    )
}

/**
 * Resolves each non-null drawable id and sets it with intrinsic bounds. A null slot clears the
 * drawable on that side.
 */
fun TextView.setCompoundDrawableIds(
    @DrawableRes left: Int? = null,
    @DrawableRes top: Int? = null,
    @DrawableRes right: Int? = null,
    @DrawableRes bottom: Int? = null
) {
    setCompoundDrawablesWithIntrinsicBounds(
        left?.let { ContextCompat.getDrawable(context, it) },
        top?.let { ContextCompat.getDrawable(context, it) },
        right?.let { ContextCompat.getDrawable(context, it) },
        bottom?.let { ContextCompat.getDrawable(context, it) }
    )
}

/**
 * Updates only the margins that are non-null. If the layout params do not support margins, it does
 * nothing.
 */
fun View.setMargins2(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    if (layoutParams !is ViewGroup.MarginLayoutParams) {
        return
    }

    val params = layoutParams as ViewGroup.MarginLayoutParams
    if (start != null) {
        params.marginStart = start
    }

    if (top != null) {
        params.topMargin = top
    }

    if (end != null) {
        params.marginEnd = end
    }

    if (bottom != null) {
        params.bottomMargin = bottom
    }
    // Assigning layoutParams again makes the view request a new layout, so the changed margins
    // take effect.
    layoutParams = params
}

/**
 * Fills an error screen from error: it sets the retry button click, image, title, description,
 * button visibility, title and tint. Views are found by id and are optional, so missing ones are
 * skipped.
 */
fun View.setCustomError(error: ErrorIndication?) {
    findViewById<MaterialButton>(ViewIds.errorButton)?.setOnClickListener {
        val activity = context as? SyrovelActivity ?: return@setOnClickListener

        val canonicalUrl = error?.button?.canonicalUrl
        val link = error?.button?.url
        // The click target is chosen in order: canonicalUrl, then url, then onErrorAction. Nothing
        // happens unless the context is a SyrovelActivity.
        if (canonicalUrl.isNotNullOrEmpty()) {
            activity.openAppLink(canonicalUrl!!)
        } else if (link.isNotNullOrEmpty()) {
            activity.openAppLink(link!!)
        } else {
            activity.onErrorAction()
        }
    }

    val imageUrl = error?.image
    val title = error?.title
    val description = error?.description

    // The error image is center-cropped and falls back to the ghost drawable if loading fails.
    if (imageUrl != null) {
        findViewById<ImageView>(ViewIds.errorImage)?.loadImage(
            imageUrl,
            errorRes = R.drawable.ic_error_ghost,
            transformations = listOf(CenterCrop())
        )
    }

    if (title != null) {
        findViewById<TextView>(ViewIds.errorTitle)?.let {
            it.text = title
        }
    }

    if (description != null) {
        findViewById<TextView>(ViewIds.errorDescription)?.let {
            it.text = description
        }
    }

    // The button container is shown only when the error has a canonicalUrl or a url. The click
    // handler can still call onErrorAction when neither exists, but then the button is hidden.
    findViewById<FrameLayout>(ViewIds.errorButtonContainer)?.run {
        visibility = if (error?.button?.canonicalUrl != null || error?.button?.url != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    error?.button?.let { button ->
        button.title?.let {
            findViewById<MaterialButton>(ViewIds.errorButton)?.text = it
        }
        // The button background is tinted with the error's color string when present, or with the
        // primary button color otherwise; SRC_ATOP keeps the background's shape.
        findViewById<MaterialButton>(ViewIds.errorButton)?.background?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                button.color?.let { Color.parseColor(it) }
                    ?: color(R.color.button_primary),
                BlendModeCompat.SRC_ATOP
            )
    }
}

/**
 * The disposed check stops layout passes that arrive after disposal from pushing values to a
 * finished emitter.
 */
private fun emitVisibilityIfChanged(emitter: ObservableEmitter<Int>, view: View) {
    if (!emitter.isDisposed) {
        emitter.onNext(view.visibility)
    }
}

/**
 * Turns the whole string into a clickable, colored, non-underlined link, but only when the full
 * text equals the given string resource. Any other text is left unstyled.
 */
fun SpannableString.applyLinkStyle(
    resources: Resources,
    @StringRes stringRes: Int,
    action: (View) -> Unit
) {
    val spanColor = ResourcesCompat.getColor(
        resources,
        R.color.shamrock,
        null
    )
    val text = this.toString()
    val substr = resources.getString(stringRes)

    if (text != substr) {
        return
    }
    setSpan(
        object : ClickableSpan() {
            override fun onClick(view: View) {
                action.invoke(view)
            }

            // Only the underline is turned off; the foreground color comes from the separate
            // ForegroundColorSpan below.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = false
            }
        },
        0,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    setSpan(
        ForegroundColorSpan(spanColor),
        0,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/**
 * Joins the items of a string array into one text with single spaces. Each item can have text
 * replaced, and each is passed to block before joining so the caller can add spans.
 */
fun TextView.renderText(
    @ArrayRes stringArrayRes: Int,
    replacedText: String? = null,
    newText: String? = null,
    block: (SpannableString) -> Unit
) {
    resources.getStringArray(stringArrayRes)
        .map { itemTextString ->
            itemTextString.run {
                // Replacement is case-sensitive and applies only when both strings are given. For
                // example, items "Pay %s" and "now" with "%s" replaced by "10" give "Pay 10 now".
                if (replacedText != null && newText != null) {
                    replace(replacedText, newText, false)
                } else {
                    this
                }
            }
        }
        .map { itemTextString ->
            SpannableString(itemTextString).also {
                block(it)
            }
        }.fold(mutableListOf<Spannable>()) { list, next ->
            list.apply {
                add(next)
                add(SpannableString(" "))
            }
        }
        .asSequence()
        .concatSpannables()
        .let {
            it.trim()
        }
        .let { spannable ->
            text = spannable
        }
}

/**
 * Sets the input type to text with the visible-password variation, and applies the bundled font
 * only when a context is passed.
 */
fun TextView.setNumberInputFont(context: Context?) {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    context?.let {
        typeface = ResourcesCompat.getFont(it, R.font.sbsansdisplay_regular)
    }
}

/**
 * Blank input results in empty text; any other value is shown unchanged. For blank input, the
 * percent-sign check is always true, because the last character of the trimmed string is empty.
 */
fun TextView.setPercentText(percent: String) {
    text = if (percent.trim().takeLast(1) != "%" && percent.isBlank()) {
        ""
    } else {
        percent
    }
}

/**
 * Returns value with prefix and a space in front when value does not already start with prefix.
 * For example, "5" with "+" gives "+ 5", "+5" stays as it is, and null gives an empty string.
 */
fun prefixIfMissing(
    value: String?,
    prefix: String
): String {
    var newValue = value

    if (newValue != null) {
        if (!newValue.startsWith(prefix)) {
            newValue = "$prefix $newValue"
        }
    } else {
        newValue = ""
    }

    return newValue
}

/**
 * Anchors the snackbar layout at the bottom and removes its margins and padding for each parent
 * layout type. RelativeLayout params have no gravity, so only the margins change there; unknown
 * types get only the padding reset.
 */
fun Snackbar.SnackbarLayout.resetSnackbarLayoutParams() {
    val params = layoutParams
    when (params) {
        is CoordinatorLayout.LayoutParams -> {
            params.gravity = Gravity.BOTTOM
            params.setMargins(0, 0, 0, 0)
            setPadding(0, 0, 0, 0)
        }
        is LinearLayout.LayoutParams -> {
            params.gravity = Gravity.BOTTOM
            params.setMargins(0, 0, 0, 0)
            setPadding(0, 0, 0, 0)
        }
        is FrameLayout.LayoutParams -> {
            params.gravity = Gravity.BOTTOM
            params.setMargins(0, 0, 0, 0)
            setPadding(0, 0, 0, 0)
        }
        is RelativeLayout.LayoutParams -> {
            params.setMargins(0, 0, 0, 0)
            setPadding(0, 0, 0, 0)
        }
        else -> setPadding(0, 0, 0, 0)
    }
    layoutParams = params
}

/**
 * Builds a snackbar whose default content is replaced by a custom layout with a transparent
 * background. The action layout is used only when both action and actionTextId are given. A null
 * duration falls back to LENGTH_SHORT, and the shown snackbar is returned.
 */
fun View.showSnackbarWithAction(
    message: String,
    duration: Int? = Snackbar.LENGTH_SHORT,
    @StringRes actionTextId: Int? = null,
    action: (() -> Unit)? = null
): Snackbar {
    val snackbar = Snackbar.make(this, "", duration ?: Snackbar.LENGTH_SHORT)

    val snackBarView = snackbar.view

    snackBarView as Snackbar.SnackbarLayout
    // The default children are removed so that only the inflated custom view is shown inside the
    // snackbar's frame.
    snackBarView.removeAllViews()
    snackBarView.resetSnackbarLayoutParams()
    snackBarView.setBackgroundColor(
        ContextCompat.getColor(
            context,
            android.R.color.transparent
        )
    )
    val customSnackBar = LayoutInflater.from(context).inflate(
        if (action != null && actionTextId != null) {
            R.layout.view_snackbar_with_action
        } else {
            R.layout.view_snackbar
        }, snackBarView, false
    )

    customSnackBar.findViewById<TextView>(R.id.textViewMessage).text = message

    snackBarView.addView(customSnackBar)

    if (action != null && actionTextId != null) {
        customSnackBar.findViewById<TextView>(R.id.actionView).apply {
            setOnClickListener {
                action()
                // The action runs first, then the snackbar is dismissed after 100 ms if it is
                // still shown.
                postDelayed({ if (snackbar.isShown) snackbar.dismiss() }, 100)
            }

            val description = context.getString(actionTextId)
            val underlinedDescription = SpannableString(description)
            // The action text is underlined across its full length to mark it as tappable.
            underlinedDescription.setSpan(UnderlineSpan(), 0, description.length, 0)
            text = underlinedDescription
        }
    }
    snackbar.show()
    return snackbar
}

/**
 * Shows a long snackbar with the plain custom layout, using the given background drawable and text
 * color resource. It uses the same default-content replacement as showSnackbarWithAction, but has
 * no action.
 */
fun View.showCustomSnackbar(message: String, @DrawableRes bg: Int, @ColorRes textColor: Int) {
    val snackbar = Snackbar.make(this, "", Snackbar.LENGTH_LONG)

    val snackBarView = snackbar.view

    snackBarView as Snackbar.SnackbarLayout
    snackBarView.removeAllViews()
    snackBarView.resetSnackbarLayoutParams()
    snackBarView.setBackgroundColor(
        ContextCompat.getColor(
            snackBarView.context,
            android.R.color.transparent
        )
    )
    val customSnackBar = LayoutInflater.from(snackBarView.context).inflate(R.layout.view_snackbar,
        snackBarView, false
    )

    customSnackBar.findViewById<TextView>(R.id.textViewMessage)?.apply {
        text = message
        setTextColorRes(textColor)
    }

    customSnackBar.findViewById<View>(R.id.snackBarBg)?.apply {
        setBackgroundResource(bg)
    }

    snackBarView.addView(customSnackBar)
    snackbar.show()
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun TextView.setFormattedText(@StringRes stringRes: Int, vararg args: Any) {
    text = context.getString(stringRes, *args)
}

/**
 * Installs a decoro mask built from slots on this text view and returns the watcher, so the caller
 * keeps a handle to it.
 */
fun TextView.attachTextSlots(slots: Array<Slot>) =
    MaskFormatWatcher(
        MaskImpl(slots, true)
    ).apply {
        installOn(this@attachTextSlots)
    }

/**
 * Formats input with the date mask from PhoneMaskPatterns. Autocomplete is off, so mask characters
 * are not added ahead of the typed digits.
 */
fun EditText.setupDateMask() {
    val listener = MaskedTextChangedListener(PhoneMaskPatterns.dateMask, this)
    listener.affineFormats = listOf(PhoneMaskPatterns.dateMask)
    listener.affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
    listener.autocomplete = false
    addTextChangedListener(listener)
}

/**
 * Uses plusSevenMask as the primary format and eightPrefixMask as the alternative. With PREFIX
 * affinity, the listener chooses between them from how the typed text begins, and autocomplete
 * fills mask characters ahead of input.
 */
fun EditText.setupPhoneMask(withFocusListener: Boolean = true) {
    val listener = MaskedTextChangedListener(PhoneMaskPatterns.plusSevenMask, this)
    listener.affineFormats = listOf(PhoneMaskPatterns.eightPrefixMask)
    listener.affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
    listener.autocomplete = true
    addTextChangedListener(listener)
    // The listener also implements the focus listener, so the mask library's focus handling
    // applies only when this flag is true.
    if (withFocusListener) {
        onFocusChangeListener = listener
    }
}

/**
 * Draws a tinted icon over the first occurrence of atText in the current text. The marker's
 * characters stay in the text, and the span draws the icon in their place. Precondition: atText
 * must occur in text, since indexOf returns -1 otherwise.
 */
fun TextView.insertInlineIcon(
    atText: String = "#BON#",
    @DrawableRes drawableRes: Int = R.drawable.ic_syrovel_white_19dp,
    @ColorRes colorRes: Int = R.color.white,
    @DimenRes width: Int = R.dimen.indent_normal,
    @DimenRes height: Int = R.dimen.indent_normal
) {
    val spannable = SpannableStringBuilder(text)

    val iconWidth = resources.getDimensionPixelOffset(width)
    val iconHeight = resources.getDimensionPixelOffset(height)

    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    val tintColor = ContextCompat.getColor(context, colorRes)
    // mutate gives this drawable its own state, so the bounds and tint set next do not change
    // other users of the same drawable resource.
    drawable.mutate()
    drawable.setBounds(0, 0, iconWidth, iconHeight)
    drawable.setTint(tintColor)

    val start = text.indexOf(atText)
    val end = start + atText.length
    spannable.setSpan(CircleImageSpan(drawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    setText(spannable, TextView.BufferType.SPANNABLE)
}

/**
 * Parses html with Jsoup, adds a device-width viewport and a style that forces fontSize px on
 * every element and on the body, then loads the result with JavaScript enabled.
 */
fun WebView.loadHtmlWithFontSize(html: String, fontSize: Int = 16) {
    val doc: Document = Jsoup.parse(html)
    val meta = doc.createElement("meta")
    meta.attr("content", "width=device-width")
    meta.attr("name", "viewport")
    val style = doc.createElement("style")
    style.attr("type", "text/css")
    style.text("html * {font-size: ${fontSize}px; }")

    doc.head().appendChild(meta)
    doc.head().appendChild(style)
    doc.body().attr("style", "font-size: ${fontSize}px")

    settings.javaScriptEnabled = true
    settings.builtInZoomControls = false
    settings.loadWithOverviewMode = true
    settings.loadsImagesAutomatically = true
    settings.useWideViewPort = true

    webChromeClient = WebChromeClient()

    settings.defaultFontSize = fontSize.dpToPx()

    // With a null base URL, relative links and resources in the HTML have no base to resolve
    // against.
    loadDataWithBaseURL(null, doc.html(), null, "UTF-8", null)
}

/**
 * Renders HTML into this text view, restyles bullets with the given gap and color, and turns links
 * into spans that forward their URL to onLinkClick. A null html leaves the current text unchanged.
 */
fun TextView.setHtmlText(
    html: String?,
    onLinkClick: Consumer<in String>? = null,
    @ColorRes bulletColor: Int = R.color.black,
    bulletGap: Int = 16,
    htmlTextImageSize: Int? = null
) {
    // Images in the HTML are loaded only when an image size is given; otherwise no image getter is
    // passed to HtmlCompat.
    val imageGetter: HtmlImageGetter? = htmlTextImageSize?.let {
        HtmlImageGetter(resources, context, it)
    }

    html?.let {
        val sequence = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)

        val strBuilder = SpannableStringBuilder(sequence)
        val result = strBuilder.getSpans(0, it.length, BulletSpan::class.java)
        // Each bullet span is replaced by one with the custom gap and color over the same range,
        // so list items keep their extent.
        for (span in result) {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            strBuilder.removeSpan(span)
            strBuilder.setSpan(
                BulletSpan(
                    bulletGap,
                    resources.getColorCompat(bulletColor)
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        strBuilder.getSpans(0, sequence.length, URLSpan::class.java).forEach {
            strBuilder.replaceUrlSpan(it, onLinkClick)
        }

        text = strBuilder
        // LinkMovementMethod is what makes the clickable spans respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Replaces a URLSpan with a ClickableSpan over the same range and with the same flags. The new
 * span forwards the URL to onLinkClick instead of opening it and shows no underline; with a null
 * consumer, clicks do nothing.
 */
fun SpannableStringBuilder.replaceUrlSpan(span: URLSpan, onLinkClick: Consumer<in String>?) {
    val start = getSpanStart(span)
    val end = getSpanEnd(span)
    val style = getSpanFlags(span)

    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick?.accept(span.url)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }, start, end, style)
    removeSpan(span)
}

/**
 * Shows a popup tooltip with message, either centered above this view or as a drop-down below it.
 * onFinish receives false when the popup is dismissed.
 */
fun View.showTooltip(
    outsideTouch: Boolean = true,
    @LayoutRes customLayout: Int = R.layout.layout_tooltip_popup_window,
    message: String = "",
    elevation: Float = 5F,
    xOff: Int? = 0,
    yOff: Int? = 0,
    isAbove: Boolean = true,
    onFinish: ((finished: Boolean) -> Unit)? = null
) {
    val popupWindow = PopupWindow(context)
    popupWindow.isOutsideTouchable = outsideTouch

    val inflater: LayoutInflater = LayoutInflater.from(context)
    popupWindow.setBackgroundDrawable(null)
    popupWindow.setOnDismissListener {
        onFinish?.invoke(false)
    }

    val viewCustom: View = inflater.inflate(customLayout, null)

    val tvTooltip: TextView = viewCustom.findViewById(R.id.tvTooltip)
    tvTooltip.text = message

    // Measuring with UNSPECIFIED specs gives the content's natural size before it is shown, which
    // the position math needs.
    viewCustom.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    popupWindow.contentView = viewCustom
    popupWindow.elevation = elevation
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    val tooltipSize = Size(
        popupWindow.contentView.measuredWidth,
        popupWindow.contentView.measuredHeight
    )
    // x centers the tooltip over the view. With the view at x 100, a view width of 80 and a
    // tooltip width of 200, x = 100 - (200 - 80) / 2 = 40, and y places the tooltip's bottom at
    // the view's top.
    if (isAbove) {
        popupWindow.showAtLocation(
            this,
            Gravity.START or Gravity.TOP,
            location[0] - (tooltipSize.width - this.width) / 2,
            location[1] - tooltipSize.height
        )
    } else {
        // The drop-down is lifted by 20% of the view's height; a 50 px view gives a y offset of
        // -10.
        popupWindow.showAsDropDown(
            this,
            0,
            (this.height * -0.2).roundToInt(),
            Gravity.CENTER
        )
    }

    // Called right after the popup is shown, this reports whether the content view is VISIBLE.
    onFinish?.invoke(popupWindow.contentView.visibility == View.VISIBLE)
}

/**
 * Plays a press effect: the view shrinks to 85% around its center over 150 ms, then grows back
 * over the next 150 ms. onEnd runs when the growing half finishes, about 300 ms after start.
 */
fun View.playClickAnimation(onEnd: () -> Unit) {
    val animCoefficient = 0.85F
    val pivotSide = 0.5F
    val smallAnim = ScaleAnimation(
        1F, animCoefficient, 1F, animCoefficient, Animation.RELATIVE_TO_SELF,
        pivotSide, Animation.RELATIVE_TO_SELF, pivotSide
    )
    val bigAnim = ScaleAnimation(
        animCoefficient, 1F, animCoefficient, 1F, Animation.RELATIVE_TO_SELF,
        pivotSide, Animation.RELATIVE_TO_SELF, pivotSide
    )

    val duration = 150L
    smallAnim.duration = duration
    // The start offset makes the growing half begin only after the shrinking half is done, even
    // though both run inside one set.
    bigAnim.startOffset = duration
    bigAnim.duration = duration

    bigAnim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            onEnd()
            scaleX = 1F / animCoefficient
            scaleY = 1F / animCoefficient
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })

    val animation = AnimationSet(true)
    animation.addAnimation(bigAnim)
    animation.addAnimation(smallAnim)
    // fillAfter keeps the final transformation applied once the set ends.
    animation.fillAfter = true
    startAnimation(animation)
}

fun ImageView.tintBackground(@ColorRes color: Int) {
    this.background?.let {
        it.setDrawableFromResource(resources, color)
    }
}

/**
 * Sets all four margins, converted from dp with dpToPx. The cast requires this view's layout
 * params to be LinearLayout.LayoutParams, and it throws ClassCastException otherwise.
 */
fun LinearLayout.setMarginsDp(left: Int, top: Int, right: Int, bottom: Int) {
    val layoutParams = (this.layoutParams as LinearLayout.LayoutParams)
    layoutParams.setMargins(left.dpToPx(), top.dpToPx(), right.dpToPx(), bottom.dpToPx())
    this.layoutParams = layoutParams
}

private fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/**
 * TextUtils.concat keeps the spans of each part, which a plain string join would lose.
 */
fun Sequence<Spannable>.concatSpannables(): CharSequence =
    toList().let {
        TextUtils.concat(*it.toTypedArray())
    }

/**
 * Auto-scrolls a horizontal carousel until the RecyclerView detaches from its window.
 */
fun autoScrollCarousel(
    recyclerView: RecyclerView,
    manager: LinearLayoutManager,
    adapter: RecyclerView.Adapter<*>
) {
    val autoScrollTimer = Timer()
    // The task starts immediately and then repeats every 6000 ms on the Timer's own thread, and
    // posts the scroll to the main thread. It advances one item from the first visible position,
    // and jumps back to 0 once the last item is visible.
    autoScrollTimer.schedule(object : TimerTask() {
        override fun run() {
            recyclerView.post {
                if (manager.findLastVisibleItemPosition() < adapter.itemCount - 1) {
                    manager.smoothScrollToPosition(
                        recyclerView,
                        RecyclerView.State(),
                        manager.findFirstVisibleItemPosition() + 1
                    )
                } else {
                    manager.smoothScrollToPosition(recyclerView, RecyclerView.State(), 0)
                }
            }
        }
    }, 0, 6000)
    // On detach, the timer is cancelled and this listener removes itself. A later reattach does
    // not restart scrolling, so the function must be called again for that.
    recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            autoScrollTimer.cancel()
            recyclerView.removeOnAttachStateChangeListener(this)
        }
    })
}

/**
 * colorID is a color resource id, resolved to a color before being applied as the image's color
 * filter.
 */
fun ImageView.setTintColor(colorID: Int) {
    setColorFilter(ContextCompat.getColor(context, colorID))
}

/**
 * Copies the bitmap only when the current drawable is a BitmapDrawable; other drawable types and a
 * null container leave the target untouched.
 */
fun ImageView.copyBitmapTo(container: ImageView?) {
    (drawable as? BitmapDrawable)?.bitmap?.let {
        container?.setImageBitmap(it)
    }
}
