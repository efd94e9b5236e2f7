/*
 * Shows media previews in a RecyclerView and reports play taps on video items. Each bind loads the
 * preview image into the row and shows the play icon only for videos. For a video, tapping that
 * icon pushes the item into mediaClickRelay, which callers subscribe to.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.detailed_events.Media
import ru.melrano.syrovel.R

class MediaAdapter : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    private var media: List<Media> = emptyList()
    /**
     * One relay shared by all rows; toSerialized lets accept be called from any thread with events
     * delivered one at a time.
     */
    val mediaClickRelay: Relay<Media> = PublishRelay.create<Media>().toSerialized()

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(
            media = media[position],
            playButtonRelay = mediaClickRelay
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        return MediaViewHolder(view)
    }

    fun setMedia(value: List<Media>) {
        this.media = value
        // Replaces the list and rebinds every row.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = media.count()

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(media: Media, playButtonRelay: Relay<Media>) {
            // Non-video items hide the play icon.
            itemView.findViewById<AppCompatImageView>(ViewIds.imageViewPlay).visibility = if (media.type == Media.Type.VIDEO) View.VISIBLE else View.GONE
            itemView.findViewById<AppCompatImageView>(ViewIds.imageView).loadImage(media.preview)

            // Only VIDEO items set a click listener on the play icon.
            when (media.type) {
                Media.Type.VIDEO -> itemView.findViewById<AppCompatImageView>(ViewIds.imageViewPlay).setOnClickListener {
                    onPlayClicked(playButtonRelay, media, it)
                }
                else -> Unit
            }
        }

        // Pushes the tapped media into the relay passed in by the adapter, which is
        // mediaClickRelay.
        private fun onPlayClicked(playButtonRelay: Relay<Media>, media: Media, view: View) {
            playButtonRelay.accept(media)
        }
    }
}
