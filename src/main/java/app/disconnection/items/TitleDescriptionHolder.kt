/*
 * Caches the title and description text views that TitleDescriptionModel fills from string
 * resources.
 */
package app.disconnection.items

import android.view.View
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import com.airbnb.epoxy.EpoxyHolder

class TitleDescriptionHolder : EpoxyHolder() {

    lateinit var title: TextView
    lateinit var description: TextView

    override fun bindView(itemView: View) {
        title = itemView.findViewById(ViewIds.textViewTitle)
        description = itemView.findViewById(ViewIds.textViewDescription)
    }

}
