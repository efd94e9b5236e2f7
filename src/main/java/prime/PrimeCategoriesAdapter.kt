/*
 * Shows category rows, each with an icon, a title, a bonus percent and, for the FOR_BONUSES type
 * only, a cost. setCategories replaces the list and the shared category type, then redraws every
 * row. Each holder reads that type when it binds. Taps on a row's info icon go to
 * onItemClickListener with the title and tooltip.
 */
package prime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_list_brivozo_categories.view.*
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.melrano.syrovel.R
import app.support.loadImage
import app.support.setFormattedText

/**
 * Категории.
 */
class PrimeCategoriesAdapter() : RecyclerView.Adapter<PrimeCategoriesAdapter.CategoryViewHolder>() {

    /**
     * Owned copy; setCategories clears and refills it instead of keeping the caller's list.
     */
    private var categories = mutableListOf<BrivoZoLevelCategories.BrivoZoLevelCategory>()
    /**
     * Applies to every row at once; stays BASE until setCategories changes it.
     */
    private var categoryType: BrivoZoLevelCategories.Type = BrivoZoLevelCategories.Type.BASE

    /**
     * Gets the title and the tooltip (empty if null); while null, taps do nothing.
     */
    var onItemClickListener: ((title: String, description: String) -> Unit)? = null

    fun setCategories(categoryType: BrivoZoLevelCategories.Type,
                      categories: List<BrivoZoLevelCategories.BrivoZoLevelCategory>) {
        this.categoryType = categoryType
        this.categories.clear()
        this.categories.addAll(categories)

        // A full refresh is needed because both the items and categoryType may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_brivozo_categories, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]

        holder.bind(category)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(category: BrivoZoLevelCategories.BrivoZoLevelCategory) {
            itemView.imageViewCategoryIcon.loadImage(category.image, R.drawable.bg_avatar_placeholder)

            itemView.textViewCategoryTitle.run {
                text = category.title
            }

            itemView.textViewCategoryCost.run {
                // The cost shows only for a nonzero cost on FOR_BONUSES. For example, cost 0 or
                // type BASE gives GONE, while cost 50 with FOR_BONUSES gives VISIBLE.
                visibility = if (category.cost == 0 || categoryType != BrivoZoLevelCategories.Type.FOR_BONUSES) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // Text is set even when the view is hidden, so a recycled row never keeps an older
                // cost.
                text = context.getString(
                        R.string.brivozo_dialog_coupon_choose_for_bonuses_subtitle_txt,
                        category.cost)
            }

            itemView.textViewCategoryBonusesPercent.run {
                setFormattedText(R.string.x_percents, category.percent)
            }

            // The listener is replaced on each bind so a recycled holder reports its current
            // category.
            itemView.imageViewCategoryInfo.run {
                setOnClickListener {
                    onItemClickListener?.invoke(category.title, category.tooltip.orEmpty())
                }
            }
        }
    }
}
