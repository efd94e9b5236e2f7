/*
 * Fills one bonus row with the partner icon and an optional percent label, and sends the bonus's
 * partner id into the given relay whenever the row is clicked.
 */
package app.bonus

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.support.load
import app.support.setStyledText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import ru.cynetro.syrovel.domain.entities.ecoSystem.Bonus
import ru.melrano.syrovel.R

class BonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(bonus: Bonus, bonusClicks: PublishRelay<Long>) {
        itemView.findViewById<ImageView>(R.id.circleIcon).load(
            bonus.partnerIcon,
            error = R.drawable.ic_circle_placeholder,
            fade = true
        )

        // A null or blank percent hides the label with GONE, so a recycled row never keeps the
        // text of an earlier bonus.
        bonus.percent
            ?.takeIf { !it.isNullOrBlank() }
            ?.let {
                itemView.findViewById<AppCompatTextView>(R.id.partnerSetPercent).apply {
                    visibility = View.VISIBLE
                    setStyledText(it)
                }
            }
            ?: itemView.findViewById<AppCompatTextView>(R.id.partnerSetPercent).apply {
                visibility = View.GONE
            }

        // Each click is mapped to this bonus's partnerId and forwarded into the shared relay.
        itemView.clicks()
            .map { bonus.partnerId }
            .subscribe(bonusClicks)
    }
}
