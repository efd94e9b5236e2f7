/*
 * Android view helpers for the SDK's UI: reflection-based cursor tinting, state-dependent edit
 * text backgrounds built from Design colors, text colors and click listeners by view id, a themed
 * ripple background, fade and slide animations, and small companion constants. applyNormalDesign
 * and applyErrorDesign feed Design colors into applyColors, which also calls
 * setEditTextCursorColor, so one call sets text, cursor and border colors. The hide animations
 * report their end through OnAnimationEndListener, so callers can chain the next step after the
 * view is out of sight.
 */
@file:JvmName("ExtentionsKt")

package ru.ixrenia.sdk.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import drawablebuilder.ShapeDrawableBuilder

import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.api.network.entities.ColorType
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.ui.interfaces.OnAnimationEndListener

internal fun AppCompatEditText.setEditTextCursorColor(color: Int) {
    try {
        // Reads private TextView and editor fields by reflection; if any field is absent on the
        // running platform, the exception lands in the catch and the cursor keeps its old look.
        val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        field.isAccessible = true
        val drawableResId = field.getInt(this)
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        // When the resource yields no drawable the whole block is skipped. Otherwise the drawable
        // is tinted with SRC_IN, which keeps its shape and replaces its color, and the same
        // instance fills both slots of the array written into the editor's mCursorDrawable.
        drawable?.apply {
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
            val drawables = arrayOf(drawable, drawable)

            // mEditor
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editor = editorField.get(this@setEditTextCursorColor)

            // mCursorDrawable
            val cursorDrawableField = editor.javaClass.getDeclaredField("mCursorDrawable")
            cursorDrawableField.isAccessible = true
            cursorDrawableField.set(editor, drawables)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Any color whose intValue is null falls back to 0, which as an ARGB int is fully transparent.
 */
internal fun AppCompatEditText.applyColors(colorDefault: ColorType, colorError: ColorType?, colorBackground: ColorType, colorText: ColorType, colorFocus: ColorType?) {
    setTextColor(
        ColorStateList.valueOf(
            colorText.intValue?: 0
        )
    )
    setEditTextCursorColor(
        colorFocus?.intValue?: 0
    )


    // Both shapes share the thick border width and the background fill and differ only in stroke
    // color: the focused shape uses colorError, the unfocused one colorDefault.
    val focusedErrorState = ShapeDrawableBuilder().rectangle().rounded().strokeWidth(resources.getDimensionPixelSize(R.dimen.ux_edit_text_thick_border))
        .strokeColor(colorError?.intValue ?: 0)
        .solidColor(colorBackground.intValue?: 0).build()

    // ---- Normal state
    val defaultState: Drawable = ShapeDrawableBuilder().rectangle().rounded().strokeWidth(resources.getDimensionPixelSize(R.dimen.ux_edit_text_thick_border))
        .strokeColor(colorDefault.intValue ?: 0)
        .solidColor(colorBackground.intValue?: 0).build()

    val sld = StateListDrawable()
    // StateListDrawable picks the first entry whose states match, so the focused entry must come
    // before the empty wildcard, which matches every state; in the reverse order the focused shape
    // would never show.
    sld.addState(intArrayOf(android.R.attr.state_focused), focusedErrorState)
    sld.addState(intArrayOf(), defaultState)

    this.background = sld
}

internal fun AppCompatEditText.applyNormalDesign(design: Design){
    // inputBorderColor goes into the error slot, so in the normal design that border is drawn only
    // while focused; the unfocused stroke comes from a ColorType built from two nulls.
    applyColors(ColorType(null, null), design.inputBorderColor, design.inputBackgroundColor, design.inputTextColor, design.inputFocusColor)
}

internal fun AppCompatEditText.applyErrorDesign(design: Design){
    // errorColor fills both stroke slots, so the error border shows whether or not the field has
    // focus.
    applyColors(design.errorColor, design.errorColor, design.inputBackgroundColor, design.inputTextColor, design.inputFocusColor)
}

/**
 * The view must exist: every caller uses the result as found.
 */
internal fun <T: TextView> View.findViewSetTextColor(@IdRes id: Int, colorType: ColorType): T{
    val view = findViewById<T>(id)
    // A missing view skips the tint here instead of throwing.
    view?.setTextColor(
        ColorStateList.valueOf(
            colorType.intValue?: 0
        )
    )
    return view
}

internal fun View.findViewSetOnClickListener(@IdRes id: Int, listener: View.OnClickListener): View?{
    val view = findViewById<View>(id)
    // Returns null when no view has that id, and then no listener is attached.
    view?.setOnClickListener(listener)
    return view
}

internal fun View.setBackgroundPressedStyle(design: Design) {
    // The light pressed color is used only when design.theme equals the light-theme integer
    // resource; every other theme value gets the dark pressed color.
    val pressedColor = if (design.theme == resources.getInteger(R.integer.ux_default_light_form_theme))
        resources.getColor(R.color.ux_default_light_button_pressed_color) else
        resources.getColor(R.color.ux_dark_button_pressed_color)

    // A single state entry keyed on state_enabled. With a null mask, the ripple is bounded by the
    // GradientDrawable content, which is filled with backgroundColor.
    val colorStateList = android.content.res.ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled)),
        intArrayOf(pressedColor))
    val drawable = GradientDrawable()
    drawable.setColor(ColorStateList.valueOf(design.backgroundColor.intValue?: 0))
    this.setBackgroundDrawable(RippleDrawable(colorStateList, drawable, null))
}

internal fun View.showAlphaAnimation(){
    // Fades in from transparent to opaque over 150 ms, with no end callback to chain on.
    val alphaAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
    alphaAnimation.duration = 150
    alphaAnimation.start()
}

internal fun View.hideAlphaAnimation(listener: OnAnimationEndListener){
    val alphaAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    alphaAnimation.duration = 150
    // Only onAnimationEnd forwards to the listener; the other callbacks do nothing.
    alphaAnimation.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            listener.onAnimationEnd()
        }
    })
    alphaAnimation.start()
}

internal fun View.showPopupAnimation() {
    // Deferred with post so measuredHeight is read on a later UI-thread pass rather than now, when
    // the view may not yet be measured.
    post(object: Runnable {
        override fun run() {
            val initialValue = measuredHeight.toFloat()
            // The view is pushed down by its own height before it is made visible, so it rises
            // from below instead of flashing in place; a 600 px tall view animates translationY
            // from 600 to 0 over 300 ms.
            translationY = initialValue
            visibility = View.VISIBLE
            val translationAnimation = ObjectAnimator.ofFloat(this@showPopupAnimation, View.TRANSLATION_Y, initialValue, 0f)
            translationAnimation.duration = 300
            translationAnimation.start()
        }
    })
}

internal fun View.hidePopupAnimation(listener: OnAnimationEndListener) {
    post(object: Runnable {
        override fun run() {
            // Mirrors the show animation: translationY runs from 0 to the measured height, for
            // example 0 to 600 for a 600 px view, and the view is still VISIBLE at that offset
            // when the listener fires.
            val finalValue = measuredHeight.toFloat()
            val initialValue = 0f
            translationY = finalValue
            visibility = View.VISIBLE
            val translationAnimation = ObjectAnimator.ofFloat(
                this@hidePopupAnimation, View.TRANSLATION_Y, initialValue, finalValue)
            translationAnimation.duration = 300
            translationAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    listener.onAnimationEnd()
                }
            })
            translationAnimation.start()
        }
    })
}





/**
 * Constants start
 */
internal val Float.Companion.zero: Float get() = 0f

internal val String.Companion.empty: String get() = ""

internal val Int.Companion.zero: Int get() = 0

internal val Int.Companion.one: Int get() = 1

internal val Int.Companion.default: Int get() = -1

internal val String.Companion.fromStyle: String get() = "fromStyle"
/**
 * Constants end
 */


/**
 * Extention's start
 */
internal fun Editable.isEmpty(): Boolean {
    // Counts characters only, so text made of spaces is not empty.
    return this.length == Int.zero
}
/**
 * Extention's end
 */
