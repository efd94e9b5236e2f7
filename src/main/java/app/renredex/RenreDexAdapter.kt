/*
 * Renders a list of RenreDexItem rows, giving each subtype its own layout. setItems replaces the
 * backing list and redraws every row. RecyclerView then calls getItemViewType to pick a layout id,
 * onCreateViewHolder to inflate the matching binding, and onBindViewHolder to pass the item to the
 * matching bind method of RenreDexViewBinder. Each bind method checks that the holder's binding
 * fits the item, so an id mapped to the wrong layout fails with IllegalStateException instead of
 * writing into the wrong views.
 */
package app.renredex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.support.resolveMediaUrl
import app.support.setTextWithIcon
import com.bumptech.glide.Glide
import ru.cynetro.syrovel.domain.entities.RenreDexCategoryItem
import ru.cynetro.syrovel.domain.entities.RenreDexDeadlineItem
import ru.cynetro.syrovel.domain.entities.RenreDexInfoItem
import ru.cynetro.syrovel.domain.entities.RenreDexItem
import ru.cynetro.syrovel.domain.entities.RenreDexProgressItem
import ru.cynetro.syrovel.domain.entities.RenreDexSubtitleItem
import ru.melrano.syrovel.R
import ui.binding.DeadlineItemBinding
import ui.binding.InfoBlockItemBinding
import ui.binding.ProgressItemBinding
import ui.binding.SelectedCategoryBinding
import ui.binding.TitleWithSubtitleBinding

/**
 * Shows a mixed list of detail rows. Each RenreDexItem subtype has its own view-type id and
 * binding, and the three switches below must stay in step.
 */
class RenreDexAdapter : RecyclerView.Adapter<RenreDexAdapter.RenreDexViewBinder>() {

    /**
     * View-type ids 0 to 4, one per item subtype; the only requirement is that they differ from
     * each other.
     */
    private var viewTypeSubtitle: Int = 0

    private val viewTypeCategory: Int = 1

    private val viewTypeInfo: Int = 2

    private val viewTypeProgress: Int = 3

    private val viewTypeDeadline: Int = 4

    private val items = mutableListOf<RenreDexItem>()

    override fun getItemCount() = items.size

    /**
     * Any other RenreDexItem subtype throws here. A new subtype needs a branch in this method, in
     * onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is RenreDexSubtitleItem -> viewTypeSubtitle
            item is RenreDexCategoryItem -> viewTypeCategory
            item is RenreDexInfoItem -> viewTypeInfo
            item is RenreDexProgressItem -> viewTypeProgress
            item is RenreDexDeadlineItem -> viewTypeDeadline
            else -> throw IllegalArgumentException("Error, unsupported item type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RenreDexViewBinder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the root's layout params are resolved against it.
        val binding: ViewBinding = when (viewType) {
            viewTypeSubtitle -> TitleWithSubtitleBinding.inflate(layoutInflater, parent, false)
            viewTypeCategory -> SelectedCategoryBinding.inflate(layoutInflater, parent, false)
            viewTypeDeadline -> DeadlineItemBinding.inflate(layoutInflater, parent, false)
            viewTypeInfo -> InfoBlockItemBinding.inflate(layoutInflater, parent, false)
            viewTypeProgress -> ProgressItemBinding.inflate(layoutInflater, parent, false)
            else -> throw IllegalArgumentException("Error, unsupported view type")
        }

        return RenreDexViewBinder(binding)
    }

    override fun onBindViewHolder(holder: RenreDexViewBinder, position: Int) {
        val item = items[position]

        // There is no else branch, so an unlisted subtype would bind nothing, but getItemViewType
        // has already thrown for such an item before any holder is created.
        when (item) {
            is RenreDexSubtitleItem -> holder.bindSubtitle(item)
            is RenreDexCategoryItem -> holder.bindCategory(item)
            is RenreDexInfoItem -> holder.bindInfo(item)
            is RenreDexProgressItem -> holder.bindProgress(item)
            is RenreDexDeadlineItem -> holder.bindDeadline(item)
        }
    }

    fun setItems(newItems: List<RenreDexItem>) {
        // addAll copies the elements into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter, and clearing first drops rows that are absent from
        // newItems.
        items.clear()
        items.addAll(newItems)
        // Every row is redrawn without per-item animations, even when only one item changed.
        notifyDataSetChanged()
    }

    /**
     * Holds the binding of whichever layout onCreateViewHolder inflated, and each bind method may
     * only be called with the item kind that layout was made for.
     */
    class RenreDexViewBinder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindSubtitle(item: RenreDexSubtitleItem) {
            // throwInvalidBinding returns Nothing, so after this check the compiler smart-casts
            // the private val binding to TitleWithSubtitleBinding; the other bind methods rely on
            // the same pattern.
            if (binding !is TitleWithSubtitleBinding) throwInvalidBinding()
            binding.titleView.text = item.title

            val text = item.text
            binding.subtitleView.setTextWithIcon(text)
            // Null or blank text, such as "  ", sets the subtitle to GONE, so no empty gap is left
            // under the title.
            binding.subtitleView.isVisible = !text.isNullOrBlank()
        }

        fun bindCategory(item: RenreDexCategoryItem) {

            if (binding !is SelectedCategoryBinding) throwInvalidBinding()

            binding.categoryTitle.text = item.title
            loadImage(binding.categoryImage, item.imageUrl)
        }

        fun bindInfo(item: RenreDexInfoItem) {
            if (binding !is InfoBlockItemBinding) throwInvalidBinding()
            binding.changeInfoText.text = item.title
        }

        fun bindProgress(item: RenreDexProgressItem) {

            if (binding !is ProgressItemBinding) throwInvalidBinding()

            binding.progressTitle.text = item.progressBarTitle
            binding.progressView.updateBalances(item.currentValue, item.maxValue, item.progressBarValue, item.maxValuePrefix, item.currency)
        }

        fun bindDeadline(item: RenreDexDeadlineItem) {
            if (binding !is DeadlineItemBinding) throwInvalidBinding()
            binding.titleText.text = item.title
            binding.valueText.text = item.text
        }

        /**
         * The same gray circle is shown while the image loads and when loading fails, so the row
         * is never blank, and centerCrop fills the view by cropping any overflow.
         */
        private fun loadImage(view: AppCompatImageView, url: String?) {
            Glide.with(view.context)
                .load(resolveMediaUrl(url, view.context))
                .placeholder(R.drawable.bg_cool_gray_circle)
                .error(R.drawable.bg_cool_gray_circle)
                .centerCrop()
                .into(view)
        }

        private fun throwInvalidBinding(): Nothing = throw IllegalStateException("Error, invalid binding!")
    }
}
