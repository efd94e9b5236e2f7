/*
 * Epoxy holder for a selectable reason row. It caches the root view, the checkbox, the reason
 * text, and the explanation input layout with its edit field, each looked up by id. CauseModel
 * reads all of these, so bindView must run before its bind.
 */
package app.bonus.ui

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

  override fun bindView(itemView: View) {
    item = itemView
    checkBox = itemView.findViewById(ViewIds.checkBoxCheck)
    causeText = itemView.findViewById(ViewIds.textViewCause)
    explanation = itemView.findViewById(ViewIds.textInputLayoutCause)
    editExplanation = itemView.findViewById(ViewIds.textInputEditCause)
  }

}
