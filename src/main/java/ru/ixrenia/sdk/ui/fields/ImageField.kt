/*
 * Shows the field's bitmap and reports the field done right after inflation, with no value, since
 * it takes no user input.
 */
package ru.ixrenia.sdk.ui.fields

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.ui.interfaces.OnFieldResultListener

internal class ImageField(private val field: Field,
                 private val fieldIdx: Int,
                 private val mFieldResultListener: OnFieldResultListener): BaseField {

    override var formResId: Int =
        R.layout.ux_form_image_layout

    override fun onInflate(view: View, design: Design, params: List<FieldResult>) {
        val mUxFormImageIcon = view.findViewById<AppCompatImageView>(R.id.uxFormImageIcon)
        mUxFormImageIcon.setImageBitmap(field.set?.x3?.bitmap)
        // The index-only onDone is called inside onInflate itself, before the user has seen or
        // touched the image.
        mFieldResultListener.onDone(fieldIdx)
    }
}
