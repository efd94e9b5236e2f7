/*
 * Builds a popup window anchored to the bottom of an activity and fills it with field views, one
 * page at a time. The constructor inflates the box and base layout once and styles the card, title
 * and close button from the campaign's design. For each page, setHeader clears the container,
 * inflateField adds each field's layout, and showPage either adds the window or, if it is already
 * attached, only fades it in. hidePage fades the box out but leaves it attached, while closePage
 * and closePageImmediate remove it and notify the close listener. mUxFormShowing is true only
 * while the box is attached.
 */
package ru.ixrenia.sdk.ui.pages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import java.lang.ref.WeakReference
import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.ui.PagesInfo
import ru.ixrenia.sdk.ui.fields.BaseField
import ru.ixrenia.sdk.ui.interfaces.OnAnimationEndListener
import ru.ixrenia.sdk.ui.interfaces.OnPageCloseListener
import ru.ixrenia.sdk.utils.empty
import ru.ixrenia.sdk.utils.findViewSetOnClickListener
import ru.ixrenia.sdk.utils.findViewSetTextColor
import ru.ixrenia.sdk.utils.hideAlphaAnimation
import ru.ixrenia.sdk.utils.hidePopupAnimation
import ru.ixrenia.sdk.utils.setBackgroundPressedStyle
import ru.ixrenia.sdk.utils.showAlphaAnimation
import ru.ixrenia.sdk.utils.showPopupAnimation
import ru.ixrenia.sdk.utils.zero

/**
 * The activity must still be alive when the page is constructed, because only then are the
 * lateinit views set. Later calls such as setHeader read those views directly.
 */
class BasePage(private val pageCloseListener: OnPageCloseListener, private val mWeakActivity: WeakReference<Activity>, campaign: Campaign, private val pagesInfo: PagesInfo) : View.OnClickListener {

    private val mDesign: Design

    private lateinit var mWindowManager: WindowManager
    private lateinit var mUxFormBox: ViewGroup
    private lateinit var mUxBaseView: View
    private lateinit var mUxFormContainer: ViewGroup
    private lateinit var mUxFormTitleTextView: TextView

    /**
     * True from addView until the window is removed. It stops the close methods from removing the
     * view twice and makes showPage fade in instead of adding the view again.
     */
    private var mUxFormShowing = false
    /**
     * Built once in init and reused on every addView.
     */
    private val mUxFormBoxLayoutParams = WindowManager.LayoutParams()

    init {
        mDesign = campaign.design

        mWeakActivity.get()?.let { activity ->

            val uxLayoutInflater = LayoutInflater.from(activity)

            mWindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // Inflated without a parent because the box itself becomes the window's root view. It
            // starts invisible.
            mUxFormBox = uxLayoutInflater.inflate(R.layout.ux_form_box, null) as ViewGroup
            mUxFormBox.visibility = View.INVISIBLE

            // Passing mUxFormBox as root attaches the base layout to it, and inflate then returns
            // the root, so mUxBaseView is the box itself.
            mUxBaseView = uxLayoutInflater.inflate(R.layout.ux_form_base_layout, mUxFormBox)
            mUxFormContainer = mUxBaseView.findViewById(R.id.uxFormContainer)

            mUxFormTitleTextView = mUxBaseView.findViewSetTextColor(R.id.uxFormTitleTextView, mDesign.progressColor)

            //формочка
            mUxBaseView.findViewById<CardView>(R.id.uxForm)?.apply {
                // A missing radius or color falls back to zero, giving square corners and a
                // transparent card.
                radius = mDesign.formRadius.floatValue ?: Float.zero
                setCardBackgroundColor(ColorStateList.valueOf(mDesign.backgroundColor.intValue ?: 0))
            }

            //кнопка закрытия
            mUxBaseView.findViewById<AppCompatImageView>(R.id.uxFormTitleCloseButtonIcon).apply {
                supportImageTintList = ColorStateList.valueOf(mDesign.controlColor.intValue ?: 0)
                setBackgroundPressedStyle(mDesign)
            }
            mUxBaseView.findViewSetOnClickListener(R.id.uxFormTitleCloseButton, this)

            mUxFormBoxLayoutParams.format = PixelFormat.TRANSLUCENT
            // FLAG_NOT_TOUCH_MODAL lets touches outside the popup pass to the windows behind it.
            // Together with bottom gravity, full width and wrapped height, this makes a bottom
            // sheet over the activity.
            mUxFormBoxLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            mUxFormBoxLayoutParams.gravity = Gravity.BOTTOM
            mUxFormBoxLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            mUxFormBoxLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.uxFormTitleCloseButton -> closePage()
        }
    }

    private fun clearView() {
        mUxFormContainer.removeAllViews()
    }

    fun closePage() {
        if (mUxFormShowing) {
            mUxFormShowing = false
            // The flag drops at once, so a second call during the animation does nothing. The view
            // is removed and the listener told only when the hide animation ends.
            mUxFormBox.hidePopupAnimation(object : OnAnimationEndListener {

                override fun onAnimationEnd() {
                    mWindowManager.removeViewImmediate(mUxFormBox)
                    pageCloseListener.onPageClose()
                }
            })
        }
    }

    fun closePageImmediate() {
        if (mUxFormShowing) {
            mUxFormShowing = false
            // No animation, so the window is removed and the listener is called before this method
            // returns.
            mWindowManager.removeViewImmediate(mUxFormBox)
            pageCloseListener.onPageClose()
        }
    }

    /**
     * Only fades the box: the window stays attached and mUxFormShowing stays true, so a later
     * showPage fades it back in. When nothing is showing, the callback runs at once so the caller
     * can proceed.
     */
    fun hidePage(onAnimationEndListener: OnAnimationEndListener) {
        if (mUxFormShowing) {
            mUxFormBox.hideAlphaAnimation(onAnimationEndListener)
        }
        else {
            onAnimationEndListener.onAnimationEnd()
        }
    }

    fun inflateField(field: BaseField) {
        mWeakActivity.get()?.let { activity ->

            val uxLayoutInflater = LayoutInflater.from(activity)

            // With the container as root, the field layout is attached to it and the container is
            // returned. onInflate therefore searches the whole container for its ids.
            val view = uxLayoutInflater.inflate(field.formResId, mUxFormContainer)
            // Each field also receives the results returned by pagesInfo.lastPageResult().
            field.onInflate(view, mDesign, pagesInfo.lastPageResult())
        }
    }

    @SuppressLint("SetTextI18n")
    fun setHeader(page: Int, pagesCount: Int) {
        // Example: with pagesCount 4, pages 1 to 3 show "1/3" to "3/3", and page 4 shows no
        // counter, so the last page is left out of the count.
        if (page != pagesCount) {
            mUxFormTitleTextView.text = "$page/${pagesCount - 1}"
        }
        else {
            mUxFormTitleTextView.text = String.empty
        }
        // Because the container is cleared here, setHeader must run before inflateField for a new
        // page, or the new fields would be removed.
        clearView()
    }

    fun showPage() {
        if (mUxFormShowing) {
            // The box is still attached after hidePage, so only the fade-in is needed.
            mUxFormBox.showAlphaAnimation()
        }
        else {
            mWeakActivity.get()?.let { activity ->
                if (!activity.isFinishing) {
                    // Skipped for a finishing activity, where adding a window is not wanted.
                    // The flag is set only with the window added, so closing removes only a real one.
                    mUxFormShowing = true
                    mWindowManager.addView(mUxFormBox, mUxFormBoxLayoutParams)
                    mUxFormBox.showPopupAnimation()
                }
            }
        }
    }
}
