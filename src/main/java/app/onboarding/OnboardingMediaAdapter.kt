/*
 * Shows onboarding media items in a RecyclerView, one inflated row per item, loading an image for
 * image items and showing a play button for video items. A play-button tap pushes that row's item
 * into a serialized publish relay, which the adapter exposes only as an Observable. setItems
 * replaces the whole list and redraws every row. setPlaceholder does not notify the adapter, so it
 * affects only rows bound afterwards.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionMedia
import ru.melrano.syrovel.R
import app.support.fromHtml
import app.support.loadImage

class OnboardingMediaAdapter : RecyclerView.Adapter<OnboardingMediaAdapter.MediaViewHolder>() {
    private var items: List<OnboardingSectionMedia> = emptyList()
    /**
     * When null, rows fall back to the default media placeholder drawable.
     */
    private var selectedPlaceholder: Int? = null
    /**
     * Serialized so accept calls from different threads are delivered one at a time to
     * subscribers.
     */
    private val playButtonRelay = PublishRelay.create<OnboardingSectionMedia>().toSerialized()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MediaViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_onboarding_section_media, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(items[position], selectedPlaceholder, playButtonRelay)
    }

    fun getPlayButtonRelay(): Observable<OnboardingSectionMedia> = playButtonRelay

    fun setItems(value: List<OnboardingSectionMedia>) {
        items = value
        notifyDataSetChanged()
    }

    fun setPlaceholder(d: Int?) {
        selectedPlaceholder = d
    }

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(media: OnboardingSectionMedia, placeholder: Int?, playButtonRelay: Relay<OnboardingSectionMedia>) {
            // Rows are recycled, so the play button is hidden and its listener cleared first;
            // otherwise a button from an earlier video row would stay active on an image row.
            itemView.findViewById<AppCompatImageView>(ViewIds.playButton).visibility = View.GONE
            itemView.findViewById<AppCompatImageView>(ViewIds.playButton).setOnClickListener(null)

            when (media.type) {
                // The resolved placeholder, or the default when none is set, is passed for both
                // drawable arguments of loadImage.
                OnboardingSectionMedia.Type.IMAGE -> itemView.findViewById<ShapeableImageView>(ViewIds.imageView).loadImage(media.image, placeholder
                    ?: R.drawable.bg_onboarding_section_media_placeholder, placeholder
                    ?: R.drawable.bg_onboarding_section_media_placeholder)
                OnboardingSectionMedia.Type.VIDEO -> {
                    // Video rows only get a visible play button whose click sends this row's media
                    // to the relay.
                    itemView.findViewById<AppCompatImageView>(ViewIds.playButton).visibility = View.VISIBLE
                    itemView.findViewById<AppCompatImageView>(ViewIds.playButton).setOnClickListener {
                        onPlayButtonClick(playButtonRelay, media, it)
                    }
                }
                else -> {}
            }

            itemView.findViewById<TextView>(ViewIds.titleTextView).text = media.title.fromHtml()
            // A null description sets the text to null.
            itemView.findViewById<TextView>(ViewIds.descriptionTextView).text = media.description?.fromHtml()
        }

        private fun onPlayButtonClick(playButtonRelay: Relay<OnboardingSectionMedia>, media: OnboardingSectionMedia, view: View) {
            playButtonRelay.accept(media)
        }
    }
}
