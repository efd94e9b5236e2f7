/*
 * Caches the views of one cause row, found by id once when Epoxy creates the holder, so CauseModel
 * binds without repeated lookups. This includes the input layout whose visibility shows or hides
 * the explanation field.
 */
package app.disconnection.items

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import ru.melrano.syrovel.R.id as ViewIds
import com.airbnb.epoxy.EpoxyHolder
import com.google.android.material.textfield.TextInputLayout

class CauseHolder : EpoxyHolder() {

    lateinit var item: View
    lateinit var checkBox: CheckBox
    lateinit var causeText: TextView
    lateinit var explanation: TextInputLayout
    lateinit var editExplanation: AppCompatEditText

    /**
     * Reading any lateinit field before this runs throws, so it must be called before CauseModel
     * touches the views.
     */
    override fun bindView(itemView: View) {
        item = itemView
        checkBox = itemView.findViewById(ViewIds.checkBoxCheck)
        causeText = itemView.findViewById(ViewIds.textViewCause)
        explanation = itemView.findViewById(ViewIds.textInputLayoutCause)
        editExplanation = itemView.findViewById(ViewIds.textInputEditCause)
    }

}
