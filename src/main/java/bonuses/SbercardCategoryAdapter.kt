/*
 * Lays out the categories of one card item, picking one of three row layouts from the runtime type
 * of each entry: ParentCategory, ChildCategory or RegularCategory. getItemViewType and
 * onCreateViewHolder map between these types and layouts. A single CategoryViewHolder class binds
 * all three, first filling the icon, title and percent that every layout shares, then the parts
 * specific to the type. Child rows also depend on the entry that follows them, so the adapter
 * passes the next item, or null for the last one, on each bind. Hint taps leave through the
 * onHintClick lambda, and icon-load failures are reported through the ErrorManager.
 */
package bonuses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.support.loadImage

import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.ChildCategory
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.ParentCategory
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.RegularCategory
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.SbercardCategory
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.melrano.syrovel.R

/**
 * Поддерживает 3 viewHolder'а:
 * 1ый: отображает родительскую категорию.
 * 2ой: отображает дочернею категорию, логика отображения зависит от нескольких факторов:
 *    2.1 Параметра hint (показывать ли хинт).
 *    2.2 Типа следующего элемента списка (дочерняя категория или нет).
 * 3ий: отображает обычную категорию.
 *
 * В соответствии с UI в зависимости от позиции элемента в списке холдер будет по разному
 * отображать информацию.
 */
class SbercardCategoryAdapter(
        private val onHintClick: (SbercardCategory) -> Unit,
        private var errorManager: ErrorManager
) : RecyclerView.Adapter<SbercardCategoryAdapter.CategoryViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the two
     * places must use the same ids.
     */
    private val regularViewType = 0
    private val parentViewType = 1
    private val childViewType = 2
    private val items: MutableList<SbercardCategory> = arrayListOf()

    /**
     * Any entry that is not one of the three subtypes throws, so the list must hold only those.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ChildCategory -> childViewType
            is ParentCategory -> parentViewType
            is RegularCategory -> regularViewType
            else -> throw IllegalArgumentException("Error, unsupported sbercard category type")
        }
    }

    /**
     * Example: with four items the last index is 3, so positions 0 to 2 get the entry after them
     * and position 3 gets null. A one-item list always gets null.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        var nextItem: SbercardCategory? = null
        if(position < items.lastIndex ) {
            nextItem = items[position + 1]
        }
        holder.bind(items[position], nextItem,onHintClick)
    }

    /**
     * An unknown view type throws here; in practice only the three ids above arrive, because
     * getItemViewType is what produces them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val layoutId = when (viewType) {
            regularViewType -> R.layout.item_list_bonus_sbercard_category_regular
            parentViewType -> R.layout.item_list_bonus_sbercard_category_parent
            childViewType -> R.layout.item_list_bonus_sbercard_category_child
            else -> throw IllegalArgumentException("Error, unsupported sbercard view type")
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CategoryViewHolder(view, errorManager)
    }

    /**
     * Метод перезаписывает данные адаптера
     */
    fun setItems(newItems: List<SbercardCategory>) {
        // Because every row is redrawn, each child row is bound again against its new neighbour.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * One holder class serves all three layouts, so each layout must contain the views looked up
     * for its type. Views are looked up again on every bind rather than kept in fields.
     */
    class CategoryViewHolder(itemView: View,
                             private val errorManager: ErrorManager) : RecyclerView.ViewHolder(itemView) {


        /**
         * The shared fields are bound first for every type. An entry of any other subtype gets
         * only those.
         */
        fun bind(item: SbercardCategory,nextItem: SbercardCategory?, onHintClick: (SbercardCategory) -> Unit) {
            bindCategoryInfo(item)
            when (item) {
                is ChildCategory -> bindChildCategory(item,nextItem, onHintClick)
                is ParentCategory -> bindParentCategory(item)
                is RegularCategory -> bindRegularCategory(item)
            }
        }

        private fun bindCategoryInfo(item: SbercardCategory) = with(item) {
            val imageView = itemView.findViewById<ImageView>(R.id.imageViewCategoryIcon)
            // The placeholder drawable is passed to loadImage, and the trailing lambda receives an
            // error message. If that message is null, a text built from the logo URL is sent
            // instead, under the icon-load error signature.
            imageView.loadImage(item.logo, R.drawable.ic_bonuses_category_icon_placeholder
            ) { message ->
                errorManager.sendError(
                        MetricaErrorSignature.bonusesSberCarCategoriesAdapterIconLoad,
                        (message ?: "Error on load image, URL:" + item.logo).toMetricaErrorParams()
                )
            }
            itemView.findViewById<TextView>(R.id.titleTv).text = title
            itemView.findViewById<TextView>(R.id.fractionTv).text = item.percent
        }

        /**
         * A null pair hides the limit block but leaves its old texts in place. A non-null pair
         * shows the block, with the first value as the key text and the second as the value text.
         */
        private fun bindCountLimit(count: Pair<String, String>?) {
            itemView.findViewById<LinearLayout>(R.id.viewCategoryLimit).isVisible = count != null
            if(count == null) return
            itemView.findViewById<TextView>(R.id.countKey).text = count.first
            itemView.findViewById<TextView>(R.id.countValue).text = count.second
        }
        private fun bindParentCategory(item: ParentCategory) {
            bindCountLimit(item.count)
        }

        private fun bindRegularCategory(item: RegularCategory) {
            bindCountLimit(item.count)
        }

        /**
         * Метод привязывает хинт дочерней категории, а также в зависимости от того,
         * является ли следующий элемент дочерним или нет, показывает фон последнего элемента
         * или обычный фон с линией вниз.
         */
        private fun bindChildCategory(item: ChildCategory,nextItem: SbercardCategory?, onHintClick: (SbercardCategory) -> Unit) = with(item) {
            // Holders are recycled, so the else branch clears the listener and hides the icon.
            // Without it, a row with no hint could keep the click handler of the row bound there
            // before.
            if(hint != null) {

                itemView.findViewById<View>(R.id.hintIvContainer).setOnClickListener {
                    onHintClick(item)
                }

                itemView.findViewById<AppCompatImageView>(R.id.hintIcon).isVisible = true
            } else {
                itemView.findViewById<View>(R.id.hintIvContainer).setOnClickListener(null)
                itemView.findViewById<AppCompatImageView>(R.id.hintIcon).isVisible = false
            }
            // A child followed by another child shows the plain background and the bottom line. A
            // child followed by a parent, a regular entry or nothing (null at the end) shows the
            // last-item background instead. Example: for entries child, child, regular, the first
            // row gets the line and the second gets the last-item background.
            val lastItemBackgroundVisible = nextItem !is ChildCategory
            val itemBackgroundVisible = nextItem is ChildCategory
            val strokeDownVisible =  nextItem is ChildCategory
            itemView.findViewById<ImageView>(R.id.lastItemBackground).isVisible = lastItemBackgroundVisible
            itemView.findViewById<ImageView>(R.id.itemBackground).isVisible = itemBackgroundVisible
            itemView.findViewById<View>(R.id.strokeDown).isVisible = strokeDownVisible
        }
    }
}
