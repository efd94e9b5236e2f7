/*
 * Holder that looks up the same two view ids as TitleDescriptionHolder, title and description,
 * when the item view binds.
 */
package app.bonus.ui

import android.view.View
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import com.airbnb.epoxy.EpoxyHolder

class TitleDescriptionSimpleHolder : EpoxyHolder() {
  lateinit var title: TextView
  lateinit var description: TextView

  override fun bindView(itemView: View) {
    title = itemView.findViewById(ViewIds.textViewTitle)
    description = itemView.findViewById(ViewIds.textViewDescription)
  }
}
