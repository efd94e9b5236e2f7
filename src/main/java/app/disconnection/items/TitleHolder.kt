/*
 * Epoxy holder that keeps the title TextView of its item, which BonusCountModel fills with its
 * styled bonus text.
 */
package app.disconnection.items

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class TitleHolder : EpoxyHolder() {

    lateinit var title : TextView

    override fun bindView(itemView: View) {
        title = itemView.findViewById(R.id.textViewTitle)
    }
}
