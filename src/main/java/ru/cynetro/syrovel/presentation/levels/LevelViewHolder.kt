/*
 * Epoxy holder for LevelCounterModel: bindView looks up the title, the progress bar, the counter
 * description and the info icon by id, and keeps the item view's Context, which the model uses for
 * string resources. Every field is lateinit and can be read only after Epoxy has called bindView.
 */
package ru.cynetro.syrovel.presentation.levels

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import ru.melrano.syrovel.R.id as ViewIds
import ru.melrano.syrovel.R

class LevelViewHolder : EpoxyHolder() {

    lateinit var titleView: TextView
    lateinit var progressBarLevel: ProgressBar
    lateinit var textLevelCounterDescription: TextView
    lateinit var imageLevelInfo: ImageView
    lateinit var context: Context

    override fun bindView(itemView: View) {
        titleView = itemView.findViewById(R.id.textViewTitle)
        progressBarLevel = itemView.findViewById(R.id.progressBarLevel)
        textLevelCounterDescription = itemView.findViewById(ViewIds.textViewLevelCounterDescription)
        imageLevelInfo = itemView.findViewById(ViewIds.imageViewLevelInfo)
        context = itemView.context
    }
}
