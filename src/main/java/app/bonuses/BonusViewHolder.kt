/*
 * Binds one bonus row: loads the partner icon as a circle with a placeholder, shows the percent
 * label only when a percent is present, and sends taps as the bonus's partner id into the subject
 * that the adapter passes in.
 */
package app.bonuses

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.support.loadImage
import app.support.setPercentText
import ru.cynetro.syrovel.domain.entities.Bonus
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

class BonusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(bonus: Bonus, bonusClicks: io.reactivex.subjects.PublishSubject<Long>) {

        val circleIcon: ImageView = itemView.findViewById(R.id.circleIcon)
        circleIcon.loadImage(bonus.partnerIcon, R.drawable.ic_circle_placeholder, circle = true)

        // isNullOrBlank is true for null, empty and whitespace-only text, so the `!!` below only
        // runs on a non-blank value.
        if (!bonus.percent.isNullOrBlank()) {

            itemView.findViewById<AppCompatTextView>(R.id.partnerSetPercent).setPercentText(bonus.percent!!)
            itemView.findViewById<AppCompatTextView>(R.id.partnerSetPercent).visibility = View.VISIBLE

        } else {

            itemView.findViewById<AppCompatTextView>(R.id.partnerSetPercent).visibility = View.GONE

        }

        // Each tap emits this bonus's partnerId, not the row position.
        itemView.clicks().map { bonus.partnerId }.subscribe(bonusClicks)
    }
}
