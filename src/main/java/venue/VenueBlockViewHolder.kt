/*
 * Binds a venue block of a detailed event: logo, title, address and a line of subway stations,
 * each preceded by coloured markers. Tapping the item passes the venue to eventVenueClickRelay.
 * The station line is built in a SpannableStringBuilder, where each colour string is covered by a
 * CircleImageSpan.
 */
package venue

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import ru.melrano.syrovel.R.id as ViewIds
import app.di.cinemas.CircleImageSpan
import app.di.cinemas.createStationMark
import app.support.parseColor
import app.support.fromHtml
import app.support.loadImage
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.detailed_events.DetailedEventBlock
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue

class VenueBlockViewHolder(
    itemView: View,
    private val eventVenueClickRelay: Relay<EventVenue>
) : DetailedEventViewHolder(itemView) {

    override fun bind(detailedEventBlock: DetailedEventBlock) {
        // Throws ClassCastException unless the block is a VenueBlock, so only venue blocks may be
        // bound here.
        val venue = (detailedEventBlock as DetailedEventBlock.VenueBlock).eventVenue
        itemView.setOnClickListener { onVenueClicked(this, detailedEventBlock, it) }
        // The logo is hidden when the venue has no icon.
        itemView.findViewById<AppCompatImageView>(ViewIds.imageViewLogo).isVisible = venue.icon != null
        itemView.findViewById<AppCompatImageView>(ViewIds.imageViewLogo).loadImage(venue.icon, circle = true)
        itemView.findViewById<TextView>(ViewIds.tvEventVenueTitle).text = venue.title?.fromHtml()

        itemView.findViewById<TextView>(ViewIds.textViewAddress).text = venue.address?.address
        itemView.findViewById<TextView>(ViewIds.textViewAddress).isVisible = venue.address != null
        val spannableRegionStringBuilder = SpannableStringBuilder()
        // Each station: a coloured marker per line, then the name with non-breaking spaces
        venue.address?.subway
            ?.map {
                it.name.replace(" ", "\u00a0") to it.colors
            }
            ?.forEach {
                val subwayName = it.first
                // If createStationMark returns null for a colour, that colour gets no marker.
                it.second.forEach { color ->
                    itemView.context.createStationMark(color.parseColor())
                        ?.let { drawable ->
                            CircleImageSpan(drawable).also { span ->
                                val start = spannableRegionStringBuilder.length
                                // The colour text itself is the placeholder the span draws over,
                                // e.g. "#FF0000" appended at start 0 is spanned from 0 to 7.
                                val end = start + color.length
                                spannableRegionStringBuilder.append(color)
                                spannableRegionStringBuilder.setSpan(
                                    span,
                                    start,
                                    end,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // A space separates consecutive markers, and the last marker from
                                // the station name.
                                spannableRegionStringBuilder.append(" ")
                            }
                        }
                }
                // Three spaces separate one station from the next.
                spannableRegionStringBuilder.append("$subwayName   ")
            }
        // With no address or no stations, the text is empty.
        itemView.findViewById<TextView>(ViewIds.tvEventVenueSubway).text = spannableRegionStringBuilder
    }

    /**
     * Emits the same venue that bind read, using the same cast.
     */
    private fun onVenueClicked(
        venueBlockViewHolder: DetailedEventViewHolder,
        detailedEventBlock: DetailedEventBlock,
        view: View
    ) = eventVenueClickRelay.accept((detailedEventBlock as DetailedEventBlock.VenueBlock).eventVenue)

}
