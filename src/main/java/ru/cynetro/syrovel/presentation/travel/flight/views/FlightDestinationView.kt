/*
 * Shows a place as a code line and a name line. When place is null or equals Place.EMPTY, the code
 * line is cleared and the name line shows an empty-state text taken from XML. Assigning place
 * redraws both lines, and child views are cached by id after their first lookup.
 */
package ru.cynetro.syrovel.presentation.travel.flight.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ru.cynetro.syrovel.domain.entities.travel.flight.Place
import ru.melrano.syrovel.R
import app.support.EmptyValues

class FlightDestinationView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The initial null goes straight to the backing field without calling the setter, so the
     * setter first runs after construction, when viewCache already exists.
     */
    var place: Place? = null
        set(value) {
            field = value
            updatePlaceViews()
        }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Read once in init from the destinationEmptyText attribute; with no attribute set, the
     * initializer value is kept.
     */
    private var emptyText: String = EmptyValues.value

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Inflation must come before updatePlaceViews, whose casts would fail on a null lookup.
        inflate(context, R.layout.view_flight_destination, this)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.FlightDestinationView)

            emptyText = typedArray.getString(R.styleable.FlightDestinationView_destinationEmptyText) ?: ""

            typedArray.recycle()
        }

        updatePlaceViews()
    }

    private fun updatePlaceViews() {
        // Copying to a local lets the compiler smart-cast the mutable property to non-null in the
        // else branch.
        val place = place

        // The comparison uses ==, so any Place equal to Place.EMPTY takes the empty branch.
        if (place == null || place == Place.EMPTY) {
            (findCachedView(R.id.codeTextView) as AppCompatTextView).text = EmptyValues.value
            (findCachedView(R.id.nameTextView) as AppCompatTextView).text = emptyText
        } else {
            (findCachedView(R.id.codeTextView) as AppCompatTextView).text = place.code
            (findCachedView(R.id.nameTextView) as AppCompatTextView).text = place.name
        }
    }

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
}
