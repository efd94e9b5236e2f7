/*
 * Shows story preview cards. Each holder loads the preview image by link, center-cropped, with a
 * flat color while loading and on error. Taps go into the shared click relay that the base adapter
 * exposes through observeClicks.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.melrano.syrovel.R

class StoriesAdapter : BaseListAdapter<InfoStory, StoriesAdapter.StoriesViewHolder>() {

    @LayoutRes
    override fun getLayoutId() = R.layout.item_stories_card_es

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoriesViewHolder {
        return StoriesViewHolder(inflateItem(parent))
    }

    inner class StoriesViewHolder(view: View) : BaseViewHolder<InfoStory>(view) {

        fun bindClick(adapter: StoriesAdapter, item: InfoStory, view: View) {
            adapter.clickSubject.accept(item)
        }

        override fun bind(item: InfoStory, position: Int, lastPosition: Int) {

            // With this off, CardView adds no extra inner padding to keep the content away from
            // its rounded corners.
            itemView.findViewById<CardView>(ViewIds.storiesCard)
                .preventCornerOverlap = false

            // Cropping is applied through RequestOptions here, not through a list of
            // transformations as in BannerAdapter.
            itemView.findViewById<ImageView>(ViewIds.storiesImagePreview).loadImage(
                item.previewLink,
                R.color.mercury,
                R.color.mercury,
                requestOptions = RequestOptions().centerCrop()
            )

            itemView.setOnClickListener { bindClick(this@StoriesAdapter, item, it) }

        }

    }

}
