/*
 * Displays one floor row of the indoor control: a text label with the floor name and a separate
 * mark view, both found after the layout is inflated in init. levelName reads and writes the label
 * text directly. setIsActive switches the label between accented text on an overlay background and
 * plain text on a transparent one. setIsMarked shows or hides the mark.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R

class IndoorControlLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val textView: TextView
    private val mark: View

    var levelName: CharSequence
        get() {
            return textView.text
        }
        set(value) {
            textView.text = value
        }

    init {
        inflate(context, R.layout.dgis_indoor_control_level, this)
        textView = findViewById(R.id.dgisIndoorControlLevelTextView)
        mark = findViewById(R.id.dgisIndoorControlLevelMark)
    }

    fun setIsActive(active: Boolean) {
        textView.apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (active) R.color.dgis_map_control_text_accented else R.color.dgis_map_control_text,
                )
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (active) R.color.dgis_map_control_overlay else android.R.color.transparent,
                )
            )
        }
    }

    fun setIsMarked(marked: Boolean) {
        // GONE rather than INVISIBLE, so a hidden mark takes up no layout space.
        mark.visibility = if (marked) VISIBLE else GONE
    }
}
