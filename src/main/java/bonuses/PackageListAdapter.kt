/*
 * Lists bonus packages with an optional error row; each package row nests its own card list and
 * category list. setPackages and setError store state and redraw everything, getItemCount adds one
 * row while an error is set, and bind forwards a package's cards and categories to the nested
 * BonusCardListAdapter and CategoryListAdapter.
 */
package bonuses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setCustomError
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.bonuses.BonusPackage
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.melrano.syrovel.R

class PackageListAdapter(private val errorManager: ErrorManager) : RecyclerView.Adapter<PackageListAdapter.PackageViewHolder>() {

    private val packages = mutableListOf<BonusPackage>()
    private var error: ErrorMessage? = null

    /**
     * The extra error position receives a null package; with an error set, every row shows the
     * error view instead.
     */
    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) = holder.bind(if (packages.isNotEmpty() && position < packages.size) packages[position] else null, error)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_bonuses_package, parent, false)
        return PackageViewHolder(view, errorManager)
    }

    override fun getItemCount(): Int = packages.size.let { if (error != null) (it + 1) else it }

    fun setError(error: ErrorMessage) {
        this.error = error
        notifyDataSetChanged()
    }

    fun setPackages(newItems: List<BonusPackage>) {
        packages.clear()
        packages.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Each holder creates its nested adapters once, so rebinding a recycled holder only replaces
     * their data.
     */
    class PackageViewHolder(itemView: View, errorManager: ErrorManager) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(ViewIds.textViewPackageName)
        private val descriptionView: TextView = itemView.findViewById(ViewIds.textViewPackageDescription)
        private val cardsView: RecyclerView = itemView.findViewById(ViewIds.recyclerViewCards)
        private val categoriesView: RecyclerView = itemView.findViewById(ViewIds.recyclerViewPackageCategories)
        private val categoriesTitleView: TextView = itemView.findViewById(ViewIds.textViewCategoriesTitle)

        private val cardsAdapter = BonusCardListAdapter()
        private val categoriesAdapter = CategoryListAdapter(errorManager)

        /**
         * Both inner lists are vertical with nested scrolling disabled, so they do not take part
         * in nested scrolling with the outer list.
         */
        init {
            with(cardsView) {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = false
                adapter = cardsAdapter
            }

            with(categoriesView) {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                adapter = categoriesAdapter
            }
        }

        fun bind(bp: BonusPackage?, message: ErrorMessage?) {
            itemView.findViewById<View>(ViewIds.viewPackageError)
                    .visibility = if (message != null) View.VISIBLE else View.GONE
            itemView.findViewById<View>(ViewIds.viewPackageContent)
                    .visibility = if (message == null) View.VISIBLE else View.GONE

            message?.let { itemView.findViewById<View>(ViewIds.viewPackageError).setCustomError(it.indication) }
            // Only a package row without an error updates its views; error rows leave the previous
            // content as it was.
            if (message == null && bp != null) {
                // The name is inserted into the bonuses_package string resource rather than shown
                // as is.
                titleView.text = itemView.resources.getString(R.string.bonuses_package, bp.name)
                descriptionView.text = bp.description
                cardsAdapter.setCards(bp.cards)
                // The category adapter reorders these with enabled categories first.
                categoriesAdapter.setCategories(bp.categories)

                // The categories heading is hidden when the package has no categories, while the
                // empty nested list simply shows no rows.
                if (bp.categories.isEmpty()) {
                    categoriesTitleView.visibility = View.GONE
                } else {
                    categoriesTitleView.visibility = View.VISIBLE
                }
            }
        }
    }
}
