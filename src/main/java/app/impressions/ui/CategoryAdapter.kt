/*
 * Displays event categories in a RecyclerView with one selected item and publishes each selection
 * on categorySubject. A click on a row's title sends the holder's adapter position to
 * positionClickConsumer. That consumer looks up the category, stores it as selected, emits it and
 * rebinds every row. The selection is kept across setCategories calls. The layout manager captured
 * on attach is what scrollToCategory scrolls.
 */
package app.impressions.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.melrano.syrovel.R

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var categories: List<EventCategory> = emptyList()
    private var selectedCategory: EventCategory? = null
    private var filterBackground = QuickFilterStyle.DEFAULT
    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Serialized, so accept calls from different threads reach subscribers one at a time; a
     * PublishRelay does not replay, so subscribers get only selections emitted after they
     * subscribe.
     */
    val categorySubject: Relay<EventCategory> = PublishRelay.create<EventCategory>().toSerialized()

    private val positionClickConsumer: Consumer<Int> = Consumer {
        onPositionClicked(it)
    }

    private fun onPositionClicked(position: Int) {
        val category = categories[position]
        selectCategory(category)
    }

    private fun selectCategory(category: EventCategory) {
        selectedCategory = category
        categorySubject.accept(category)
        // A full rebind is needed because both the previously selected row and the newly selected
        // row change their selected state.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_impressions_category, parent, false)
        // The background style is read only here, when a holder is created, and never in bind.
        return CategoryViewHolder(itemView, positionClickConsumer, filterBackground)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // Relies on EventCategory equality, so an equal but distinct instance still counts as
        // selected.
        val selected = category == selectedCategory
        holder.bind(category, selected)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }

    fun setCategories(categories: List<EventCategory>) {
        this.categories = categories

        // With no selection, the first category is picked as if it were clicked, which also emits
        // it; otherwise the kept selection is re-emitted, even if the new list no longer contains
        // it.
        val selected = selectedCategory
        if (selected == null) {
            positionClickConsumer.accept(0)
        } else {
            categorySubject.accept(selected)
            notifyDataSetChanged()
        }
    }

    fun setCategoriesAndSelection(categories: List<EventCategory>, selectedCategory: EventCategory?) {
        this.categories = categories
        // Unlike setCategories, this emits nothing on categorySubject, and a null selection stays
        // null.
        this.selectedCategory = selectedCategory
        notifyDataSetChanged()
    }

    fun setFilterBackground(value: QuickFilterStyle) {
        this.filterBackground = value
        notifyDataSetChanged()
    }

    fun scrollToCategory(category: EventCategory) {
        selectCategory(category)

        // indexOf gives -1 when the category is absent; the selection is still stored and emitted,
        // but no scroll happens.
        val position = categories.indexOf(category)
        if (position > -1) {
            layoutManager?.scrollToPosition(position)
        }
    }

    class CategoryViewHolder(
        itemView: View,
        private val clickConsumer: Consumer<Int>,
        filterBackgroundProvider: QuickFilterStyle
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<TextView>(ViewIds.tvTitle)
                .setBackgroundResource(filterBackgroundProvider.backgroundRes)
            itemView.findViewById<TextView>(ViewIds.tvTitle)
                .setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            // adapterPosition is NO_POSITION while the row is being removed or the data awaits
            // layout, and such clicks are dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) clickConsumer.accept(adapterPosition)
        }

        fun bind(eventCategory: EventCategory, selected: Boolean) {
            itemView.findViewById<TextView>(ViewIds.tvTitle).text = eventCategory.title
            // The selected flag lets the title's background show its selected state.
            itemView.findViewById<TextView>(ViewIds.tvTitle).isSelected = selected
        }
    }

}
