/*
 * Fills one bonus row from a Bonus and forwards taps on the row as that bonus's partnerId into the
 * PublishSubject the adapter passes in. The percent and description views are shown or hidden
 * together, depending on whether the bonus has a percent, and the logo is loaded as a circle over
 * a placeholder.
 */
package app.bonuses.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import app.support.setPercentText
import ru.cynetro.syrovel.domain.entities.ecoSystem.Bonus
import ru.melrano.syrovel.R

internal class BonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
            bonus: Bonus,
            bonusClicks: PublishSubject<Long>
    ) {
        val bonusPercent = bonus.percent

        // Both branches set visibility, so a recycled row that showed a percent before is hidden
        // again when it is bound to a bonus without one.
        if (bonusPercent == null) {
            itemView.findViewById<TextView>(ViewIds.textViewPercent).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.textViewDescription).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(ViewIds.textViewDescription).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.textViewPercent).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.textViewPercent).setPercentText(bonusPercent)
        }

        itemView.findViewById<TextView>(ViewIds.textViewPartnerName).text = bonus.partnerName
        itemView.findViewById<ImageView>(ViewIds.imageViewLogo).loadImage(bonus.partnerIcon, R.drawable.ic_circle_placeholder, circle = true)

        itemView.clicks().map {
            bonus.partnerId
        }.subscribe(bonusClicks)
    }
}
