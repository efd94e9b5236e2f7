/*
 * Binds one partners section row by setting its title and showing the image in exactly one of two
 * icon views: a WebView for SVG URLs, an ImageView for anything else. The title's start constraint
 * is moved to whichever icon is visible, so it never anchors to a GONE view. Clicks are turned
 * into the bound section and pushed into a subject shared by the caller.
 */
package partners

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.support.loadImage
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection
import ru.melrano.syrovel.R

class PartnersSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(section: PartnersAndOfferSection, sectionClicks: PublishSubject<PartnersAndOfferSection>) {
        with(itemView) {
            val filterText = findViewById<TextView>(R.id.filterText)
            val filterIconForSvg = findViewById<WebView>(R.id.filterIconForSvg)
            val filterIcon = findViewById<ImageView>(R.id.filterIcon)

            filterText.text = section.title
            // The suffix check ignores case, so "icon.SVG" also takes the WebView path; every
            // other URL goes to the image loader.
            if (section.image.endsWith(".svg", ignoreCase = true) && section.image.isNotEmpty()) {
                filterIconForSvg.loadUrl(section.image)
                filterIconForSvg.visibility = View.VISIBLE
                filterIcon.visibility = View.GONE
                // anchor the title to the icon view that is shown
                filterText.updateLayoutParams<ConstraintLayout.LayoutParams> { startToEnd = filterIconForSvg.id }
            } else {
                // The gray circle placeholder fills the icon until the image loads.
                filterIcon.loadImage(section.image, R.drawable.bg_circle_placeholder_gray)
                filterIconForSvg.visibility = View.GONE
                filterIcon.visibility = View.VISIBLE
                filterText.updateLayoutParams<ConstraintLayout.LayoutParams> { startToEnd = filterIcon.id }
            }

            // Each click emits the section captured in this bind call, and sectionClicks receives
            // it as an Observer.
            rootView.clicks()
                .map { section }
                .subscribe(sectionClicks)
        }
    }
}
