/*
 * Inflates its layout into this ConstraintLayout and lets callers replace the text of its value
 * label through setText.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.view_slanted.view.*
import ru.melrano.syrovel.R

class SlantedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_slanted, this)
    }

    fun setText(text: String) {
        textViewValue.text = text
    }
}
