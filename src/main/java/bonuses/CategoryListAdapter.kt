/*
 * Lists bonus categories with an optional error row, used as a nested list inside card and package
 * rows. setCategories reorders and stores items, setError adds one extra row and switches every
 * row to the error view, and each bind fills the icon, name, discount and an optional limit pair.
 * Icon load failures are reported to the ErrorManager passed into the constructor.
 */
package bonuses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import app.support.setCustomError
import app.support.setFormattedText
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategory
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.melrano.syrovel.R

class CategoryListAdapter(private val errorManager: ErrorManager) : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

    private val categories = mutableListOf<BonusCategory>()
    private var error: ErrorMessage? = null

    /**
     * Positions past the category list, such as the extra error row, bind a null category.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) = holder.bind(if (categories.isNotEmpty() && position < categories.size) categories[position] else null, error, errorManager)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_bonuses_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int = categories.size.let { if (error != null) (it + 1) else it }

    fun setError(error: ErrorMessage) {
        this.error = error
        notifyDataSetChanged()
    }

    // Enabled categories are listed first, disabled ones after them.
    fun setCategories(newItems: List<BonusCategory>) {
        categories.clear()
        // filter keeps the incoming order inside each group: [A off, B on, C off] becomes [B, A,
        // C].
        categories.addAll(newItems.filter { it.enabled })
        categories.addAll(newItems.filter { !it.enabled })
        notifyDataSetChanged()
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val iconView: ImageView = itemView.findViewById(ViewIds.imageViewIcon)
        private val nameView: TextView = itemView.findViewById(ViewIds.textViewCategoryName)
        private val valueView: TextView = itemView.findViewById(ViewIds.textViewLimitValue)
        private val limitView: TextView = itemView.findViewById(ViewIds.textViewLimitTotal)
        private val discountView: TextView = itemView.findViewById(ViewIds.textViewDiscount)
        private val limitContainer: LinearLayout = itemView.findViewById(ViewIds.layoutLimit)
        private val dividerView: View = itemView.findViewById(ViewIds.viewDivider)

        fun bind(category: BonusCategory?, message: ErrorMessage?, errorManager: ErrorManager) {
            itemView.findViewById<View>(ViewIds.viewLevelError)
                    .visibility = if (message != null) View.VISIBLE else View.GONE
            itemView.findViewById<View>(ViewIds.viewLevelContent)
                    .visibility = if (message == null) View.VISIBLE else View.GONE

            message?.let { itemView.findViewById<View>(ViewIds.viewLevelError).setCustomError(it.indication) }
            // Nothing below runs while an error is set, so the content views keep the values of an
            // earlier bind.
            if (message == null && category != null) {
                // The divider appears only for disabled categories, which setCategories places
                // after all enabled ones.
                dividerView.visibility = if (category.enabled) View.GONE else View.VISIBLE
                // On failure, the loader's message, or a text naming the icon URL when that
                // message is null, is sent to errorManager under the
                // bonusesCategoryAdapterIconLoad signature.
                iconView.loadImage(category.icon, R.drawable.ic_bonuses_category_icon_placeholder, onLoadFailed = { errorManager.sendError(MetricaErrorSignature.bonusesCategoryAdapterIconLoad, (it ?: "Error on load image, URL:${category.icon}").toMetricaErrorParams()) })
                nameView.text = category.name
                // Decimal points are swapped for commas before formatting, e.g. "2.5" becomes
                // "2,5".
                discountView.setFormattedText(R.string.x_percents, category.discount.replace('.', ','))
                // Without a limit, the whole value and total container is hidden.
                category.limit?.let {
                    valueView.text = it.value.toString()
                    limitView.text = it.limit.toString()
                    limitContainer.visibility = View.VISIBLE
                } ?: run {
                    limitContainer.visibility = View.GONE
                }
            }
        }
    }
}
