/*
 * Epoxy holder that looks up the single title TextView used by TitleResModel.
 */
package app.bonus.ui

import android.view.View
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import com.airbnb.epoxy.EpoxyHolder

class TitleOnlyHolder : EpoxyHolder() {
  lateinit var title: TextView

  override fun bindView(itemView: View) {
    title = itemView.findViewById(ViewIds.textViewTitle)
  }
}
