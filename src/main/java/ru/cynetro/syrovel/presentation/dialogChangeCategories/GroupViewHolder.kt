/*
 * Holds the title, description and optional info icon views of a group header, found once in
 * bindView before a model binds data into them.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R

class GroupViewHolder: EpoxyHolder() {

    lateinit var textViewTitle: TextView
    lateinit var textViewDescription: TextView
    var infoIconView: View? = null
        private set

    override fun bindView(itemView: View) {
        textViewTitle = itemView.findViewById(R.id.textViewTitle)
        textViewDescription = itemView.findViewById(R.id.textViewDescription)
        // Stays null when the layout has no imageViewCategoryInfo view, which is why callers use
        // safe calls.
        infoIconView = itemView.findViewById(R.id.imageViewCategoryInfo)
    }
}
