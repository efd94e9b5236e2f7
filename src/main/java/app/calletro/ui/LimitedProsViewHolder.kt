package app.calletro.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setPercentText
import ru.cynetro.syrovel.domain.entities.ecoSystem.Limited

class LimitedProsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: Limited.ProsItem) {
        itemView.findViewById<TextView>(ViewIds.textViewTitle).text = item.title
        // Blank counts as missing, so percents made only of whitespace are hidden too. Null fails
        // this check, so percent is a String below.
        if (item.percent.isNullOrBlank()) {
            itemView.findViewById<TextView>(ViewIds.textViewPercent).isVisible = false
        } else {
            itemView.findViewById<TextView>(ViewIds.textViewPercent).isVisible = true
            itemView.findViewById<TextView>(ViewIds.textViewPercent).setPercentText(item.percent)
        }
        // Visibility is reset on every bind since holders are recycled.
        itemView.findViewById<TextView>(ViewIds.textViewDescription).isVisible = !item.description.isNullOrBlank()
        itemView.findViewById<TextView>(ViewIds.textViewDescription).text = item.description
    }
}
