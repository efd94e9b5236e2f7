/*
 * Counter widget that shows a number with minus and plus buttons, keeping the number between
 * minValue and maxValue. Assigning count clamps it, refreshes the number and the enabled state of
 * each button, and fires onCountChanged only when the clamped value differs from the current one.
 * Changing a bound pulls count inside it. Starting values come from XML attributes after
 * inflation, and title, description, count and bounds are carried through CounterSavedState when
 * the view saves and restores its state.
 */
package ru.cynetro.syrovel.presentation.travel.flight.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ru.melrano.syrovel.R
import app.support.EmptyValues

class CounterView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Child views are cached by id so that setters skip repeated findViewById calls; only non-null
     * results are stored.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    var title: String = EmptyValues.value
        set(value) {
            field = value
            (findCachedView(R.id.titleTextView) as TextView).text = value
        }

    var description: String = EmptyValues.value
        set(value) {
            field = value
            (findCachedView(R.id.descriptionTextView) as TextView).text = value
        }

    /**
     * Clamps to the range minValue..maxValue. For example, with bounds 1..9, assigning 12 stores 9
     * and assigning -3 stores 1. If minValue exceeds maxValue, the result is maxValue.
     */
    var count: Int = 0
        set(value) {
            val checkedValue = Math.min(Math.max(minValue, value), maxValue)
            if (field != checkedValue) {
                field = checkedValue
                updateViews()
                onCountChanged(checkedValue)
            }
        }

    var minValue: Int = 0
        set(value) {
            field = value
            // Raising the minimum above the current count goes through the count setter, so it
            // also fires onCountChanged.
            if (count < value) count = value
            updateViews()
        }

    var maxValue: Int = Int.MAX_VALUE
        set(value) {
            field = value
            if (count > value) count = value
            updateViews()
        }

    /**
     * During init this still holds its no-op default, so values applied from XML reach no
     * listener.
     */
    var onCountChanged: (Int) -> Unit = {}

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Inflation has to come first because every setter casts a looked-up child, and a null
        // lookup would fail the cast.
        inflate(context, R.layout.view_counter, this)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CounterView)

            title = typedArray.getString(R.styleable.CounterView_counterTitle) ?: ""
            description = typedArray.getString(R.styleable.CounterView_counterDescription) ?: ""
            // count is set before the bounds, so at this point it is clamped only against
            // 0..Int.MAX_VALUE. For example, an XML count of 5 with a max of 3 is stored as 5
            // first, then pulled down to 3 when maxValue is set.
            count = typedArray.getInt(R.styleable.CounterView_counterCount, 0)
            minValue = typedArray.getInt(R.styleable.CounterView_counterMinValue, 0)
            maxValue = typedArray.getInt(R.styleable.CounterView_counterMaxValue, Int.MAX_VALUE)

            typedArray.recycle()
        }

        // This runs even without attributes, so the number and the button states match the
        // defaults.
        updateViews()

        (findCachedView(R.id.minusButton) as AppCompatImageView).setOnClickListener(::decrement)
        (findCachedView(R.id.plusButton) as AppCompatImageView).setOnClickListener(::increment)
    }

    /**
     * The click parameter is unused. The guard matches the clamp in count, so a press at a bound
     * changes nothing.
     */
    private fun decrement(view: View) {
        if (count > minValue) {
            count--
        }
    }

    private fun increment(view: View) {
        if (count < maxValue) {
            count++
        }
    }

    private fun updateViews() {
        (findCachedView(R.id.countTextView) as TextView).text = "$count"
        (findCachedView(R.id.minusButton) as AppCompatImageView).isEnabled = count > minValue
        (findCachedView(R.id.plusButton) as AppCompatImageView).isEnabled = count < maxValue
    }

    /**
     * Returns null when the id is not a child. A miss is not cached, so it is searched for again
     * on the next call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            findViewById<View?>(id)?.let {
                viewCache[id] = it
                view = it
            }
        }
        return view
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = CounterSavedState(super.onSaveInstanceState())

        state.title = title
        state.description = description
        state.count = count
        state.minValue = minValue
        state.maxValue = maxValue

        return state
    }

    /**
     * Restored values go through the setters, so they refresh the views and may fire
     * onCountChanged.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        when (parcelable) {
            is CounterSavedState -> {
                super.onRestoreInstanceState(parcelable)

                title = parcelable.title
                description = parcelable.description
                count = parcelable.count
                minValue = parcelable.minValue
                maxValue = parcelable.maxValue
            }
            else -> super.onRestoreInstanceState(parcelable)
        }
    }

    class CounterSavedState : BaseSavedState {

        var title: String = ""
        var description: String = ""
        var count: Int = 0
        var minValue: Int = 0
        var maxValue: Int = 0

        constructor(parcelable: Parcelable?) : super(parcelable)

        /**
         * Fields are read in the same order that writeToParcel writes them, and the two methods
         * must stay in step.
         */
        constructor(source: Parcel) : super(source) {
            title = source.readString() ?: ""
            description = source.readString() ?: ""
            count = source.readInt()
            minValue = source.readInt()
            maxValue = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(title)
            out.writeString(description)
            out.writeInt(count)
            out.writeInt(minValue)
            out.writeInt(maxValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CounterSavedState> = object : Parcelable.Creator<CounterSavedState> {
                override fun createFromParcel(source: Parcel): CounterSavedState = CounterSavedState(source)
                override fun newArray(size: Int): Array<CounterSavedState?> = arrayOfNulls(size)
            }
        }
    }

}
