/*
 * Epoxy holder that looks up the title and description text views of its item once, so
 * TitleDescriptionModel2 can fill them on each bind.
 */
package app.disconnection.items

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class TitleDescriptionHolder2 : EpoxyHolder() {

    lateinit var title: TextView
    lateinit var description: TextView

    override fun bindView(itemView: View) {
        title = itemView.findViewById(R.id.textViewTitle)
        description = itemView.findViewById(R.id.textViewDescription)
    }
}
