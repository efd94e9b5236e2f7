/*
 * Shows one balance figure, miles or bonuses, with its icon, plus a second tab when a balance has
 * both so the user can swap them. bind picks a state from the balance and updateView renders it.
 * Clicking the hidden tab or swiping on the current counter calls toggleBonusMiles, which acts
 * only in the both-values state, swapping text and icons and fading them in. Clicking the current
 * counter emits on actionRelay. The constructor reads colors from attributes and gives both
 * counters gradient backgrounds that differ only in their corner radii.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay2.Relay
import kotlinx.android.synthetic.main.view_two_balance.view.*
import ru.cynetro.syrovel.domain.entities.Balance
import ru.melrano.syrovel.R
import app.support.dpToPxFloat
import app.support.fadeIn
import app.support.formatWithSpaces
import app.support.getColorCompat

class TwoBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Each color stays -1 until init reads it from attributes or their defaults.
     */
    var startColor = -1
    var centerColor = -1
    var endColor = -1
    var mainColor = -1
    /**
     * 0 hides the view, 1 shows miles only, 2 shows bonuses only and 3 shows both with the toggle.
     * bind sets only 2 or 3.
     */
    var currentState = 0
    var balance: Balance? = null
    var actionRelay: Relay<Unit>? = null
    /**
     * In state 3 this tells whether bonuses (true) or miles are in the main counter. It is flipped
     * by toggleBonusMiles and not reset by bind.
     */
    var bonusesSelected = true

    init {
        inflate(context, R.layout.view_two_balance, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoBalanceView)
        mainColor = typedArray.getColor(R.styleable.TwoBalanceView_balanceMainColor,
                getColorCompat(R.color.white))
        startColor = typedArray.getColor(R.styleable.TwoBalanceView_balanceStartColor,
                getColorCompat(R.color.start_color))
        centerColor = typedArray.getColor(R.styleable.TwoBalanceView_balanceCenterColor,
                getColorCompat(R.color.center_color))
        endColor = typedArray.getColor(R.styleable.TwoBalanceView_balanceEndColor,
                getColorCompat(R.color.end_color))

        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left. The
        // current counter is rounded by 15 dp everywhere except bottom-left; the hidden counter is
        // rounded only at top-left.
        applyGradient(layoutCurrentCounter,
                intArrayOf(startColor, centerColor, endColor),
                floatArrayOf(
                        15f.dpToPxFloat(), 15f.dpToPxFloat(), 15f.dpToPxFloat(), 15f.dpToPxFloat(),
                        15f.dpToPxFloat(), 15f.dpToPxFloat(),
                        0f, 0f
                ))

        applyGradient(layoutHiddenCounter,
                intArrayOf(startColor, centerColor, endColor),
                floatArrayOf(15f.dpToPxFloat(), 15f.dpToPxFloat(),
                        0f, 0f,
                        0f, 0f,
                        0f, 0f))
        // Tints both icons and the count text with one color.
        setColor(mainColor)

        typedArray.recycle()

        layoutHiddenCounter.setOnClickListener(this::onHiddenCounterClick)
        // A swipe in either direction toggles, the same as a click on the hidden tab.
        layoutCurrentCounter.setOnTouchListener(TouchGestureListener(context, this))
        layoutCurrentCounter.setOnClickListener(this::onCurrentCounterClick)
    }

    /**
     * Replaces the gradients built in init with drawable resources.
     */
    fun applyDefaultBackgrounds() {
        layoutHiddenCounter.setBackgroundResource(R.drawable.bg_hidden_counter_compilations)
        layoutCurrentCounter.setBackgroundResource(R.drawable.bg_bonus_counter_compilations)
    }

    private class TouchGestureListener(context: Context, private val view: TwoBalanceView) :
        SwipeGestureListener(context) {
        override fun onSwipeRight() {
            super.onSwipeRight()
            view.toggleBonusMiles()
        }

        override fun onSwipeLeft() {
            super.onSwipeLeft()
            view.toggleBonusMiles()
        }
    }

    private fun onHiddenCounterClick(view: View) {
        toggleBonusMiles()
    }

    private fun onCurrentCounterClick(view: View) {
        // Does nothing until bind has supplied a relay.
        actionRelay?.accept(Unit)
    }

    private fun applyGradient(view: View, colors: IntArray, cornerRadii: FloatArray) {
        val drawable = GradientDrawable()
        drawable.colors = colors
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.cornerRadii = cornerRadii
        // 0 is GradientDrawable.RECTANGLE, which the corner radii then round.
        drawable.shape = 0
        view.background = drawable
    }

    fun setColor(color: Int) {
        imageViewHiddenBonusIcon.setColorFilter(color)
        imageViewSelectedBonusIcon.setColorFilter(color)
        textViewBonusCount.setTextColor(color)
    }

    fun setMilesCustomTheme(@DrawableRes drawableRes: Int) {
        layoutHiddenCounter.setBackgroundResource(drawableRes)
    }

    fun setBalanceCustomTheme(@DrawableRes drawableRes: Int) {
        layoutCurrentCounter.setBackgroundResource(drawableRes)
    }

    private fun toggleBonusMiles() {
        // In states 0 to 2 there is no second value, so toggling is ignored.
        if (currentState == 3) {
            // The text switches to the other value before the flag flips. For example, with
            // bonusesSelected true, miles are shown and the flag becomes false.
            if (bonusesSelected) {
                textViewBonusCount.text = balance?.miles.formatWithSpaces()
            } else {
                textViewBonusCount.text = balance?.bonuses.formatWithSpaces()
            }
            bonusesSelected = !bonusesSelected
            // Swapping the existing drawables keeps the selected icon matched to the shown value
            // without reloading resources.
            val drawable = imageViewHiddenBonusIcon.drawable
            imageViewHiddenBonusIcon.setImageDrawable(imageViewSelectedBonusIcon.drawable)
            imageViewSelectedBonusIcon.setImageDrawable(drawable)

            // All three go fully transparent so the fadeIn calls that follow can reveal the new
            // content.
            imageViewHiddenBonusIcon.alpha = 0f
            imageViewSelectedBonusIcon.alpha = 0f
            textViewBonusCount.alpha = 0f

            imageViewHiddenBonusIcon.fadeIn(300)
            imageViewSelectedBonusIcon.fadeIn(300)
            textViewBonusCount.fadeIn(300)
        }
    }

    private fun updateView() {
        when (currentState) {
            0 -> {
                visibility = GONE
            }
            1 -> { // miles
                visibility = VISIBLE
                textViewBonusCount.text = balance?.miles.formatWithSpaces()
                imageViewSelectedBonusIcon.setImageDrawable(ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_miles_shamrock_24dp))
                layoutHiddenCounter.visibility = GONE
            }
            2 -> { // bonuses
                visibility = VISIBLE

                textViewBonusCount.text = balance?.bonuses.formatWithSpaces()
                imageViewSelectedBonusIcon.setImageDrawable(ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_syrovel_green))

                layoutHiddenCounter.visibility = GONE
            }
            3 -> { // both
                visibility = VISIBLE
                layoutHiddenCounter.visibility = VISIBLE
                // Icons are reloaded from resources based on the flag, so a rebind keeps the
                // user's last choice consistent with the icons.
                if (bonusesSelected) {
                    textViewBonusCount.text = balance?.bonuses.formatWithSpaces()
                    imageViewSelectedBonusIcon.setImageDrawable(ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_syrovel_green))
                    imageViewHiddenBonusIcon.setImageDrawable(ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_miles_shamrock_24dp))
                } else {
                    textViewBonusCount.text = balance?.miles.formatWithSpaces()
                    imageViewSelectedBonusIcon.setImageDrawable(ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_miles_shamrock_24dp))
                    imageViewHiddenBonusIcon.setImageDrawable(ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_syrovel_green))
                }
            }
        }
    }

    fun bind(balance: Balance, actionRelay: Relay<Unit>) {
        // A balance with no miles gets bonuses only (2); otherwise both (3). State 1 is never
        // chosen here.
        currentState = if (balance.miles == null) {
            2
        } else {
            3
        }
        this.balance = balance
        this.actionRelay = actionRelay
        // Runs last because updateView reads the balance stored just above.
        updateView()
    }

    companion object
}
