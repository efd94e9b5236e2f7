/*
 * Shows story previews as rounded cards whose image is loaded from the story's preview link, and
 * emits the tapped story on the inherited item-click relay.
 */
package app.thanks.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.melrano.syrovel.R

class StoriesAdapter : ItemListAdapter<InfoStory, StoriesAdapter.StoryViewHolder>() {


    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.item_stories_card

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        return StoryViewHolder(inflateItem(parent))
    }

    inner class StoryViewHolder(view: View) : ItemViewHolder<InfoStory>(view) {

        override fun bind(
            item: InfoStory,
            position: Int,
            lastPosition: Int
        ) {
            itemView.apply {
                // With corner-overlap prevention off, CardView adds no extra padding on older
                // platforms to keep content inside the rounded corners, so the preview reaches the
                // card edges.
                findViewById<CardView>(ViewIds.cardStory).setPreventCornerOverlap(false)
                // The mercury colour stands in while loading and on failure. centerCrop scales the
                // preview to fill the view and trims the overflow instead of letterboxing it.
                findViewById<ImageView>(ViewIds.storiesImagePreview).loadImage(
                    item.previewLink,
                    placeholderRes = R.color.mercury,
                    errorRes = R.color.mercury,
                    requestOptions = RequestOptions().centerCrop()
                )
                setOnClickListener { onItemClick(this@StoriesAdapter, item, it) }
            }
        }

        private fun onItemClick(
            adapter: StoriesAdapter,
            item: InfoStory,
            view: View
        ) {
            adapter.itemSubject.accept(item)
        }
    }
}
