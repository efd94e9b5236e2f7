/*
 * Displays the field's text in the design's text color. The field takes no input, so it tells the
 * listener by index that it is done as soon as it is inflated.
 */
package ru.ixrenia.sdk.ui.fields

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.ui.interfaces.OnFieldResultListener
import ru.ixrenia.sdk.utils.findViewSetTextColor

class TextField(private val field: Field, private val fieldIdx: Int, private val mFieldResultListener: OnFieldResultListener) : BaseField {

    override var formResId: Int = R.layout.ux_form_text_layout

    override fun onInflate(view: View, design: Design, params: List<FieldResult>) {
        (view.findViewSetTextColor(R.id.uxFormTextTextView, design.textColor) as AppCompatTextView).setText(field.value)
        // Runs during inflation itself, so this field counts as complete the moment it appears,
        // with no user action.
        mFieldResultListener.onDone(fieldIdx)
    }
}
