/*
 * Epoxy holder caching the single title TextView that BonusCountModel styles.
 */
package app.bonus.ui

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class TitleHolder : EpoxyHolder() {
  lateinit var title: TextView

  override fun bindView(itemView: View) {
    title = itemView.findViewById(R.id.textViewTitle)
  }
}
