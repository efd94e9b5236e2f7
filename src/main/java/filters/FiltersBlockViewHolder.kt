/*
 * View holder for one filter block: a title plus a nested RecyclerView whose options wrap across
 * rows through a Flexbox layout manager and come from a FiltersAdapter. The nested adapter, layout
 * manager and spacing decoration are created once per holder, and bind only swaps the block, so a
 * recycled holder reuses them.
 */
package filters

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melrano.syrovel.R.id as ViewIds
import app.ui.helpers.Optional
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R

class FiltersBlockViewHolder(
        itemView: View,
        onSelectionChangedListener: Consumer<Unit>,
        onCustomDateClick: Consumer<Optional<DateRange>>
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Receives the outer adapter's shared selection listener and custom-date relay, so option
     * changes reach the outer adapter's streams.
     */
    private val optionsAdapter = FiltersAdapter(onSelectionChangedListener, onCustomDateClick)

    private val layoutManager = FlexboxLayoutManager(itemView.context).apply {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
    }

    private val cardPadding = itemView.resources.getDimensionPixelOffset(R.dimen.default_card_padding)

    init {
        itemView.findViewById<RecyclerView>(ViewIds.optionsRecycler).layoutManager = layoutManager
        itemView.findViewById<RecyclerView>(ViewIds.optionsRecycler).adapter = optionsAdapter
        // Added only in init; adding it in bind would stack another decoration on every rebind.
        itemView.findViewById<RecyclerView>(ViewIds.optionsRecycler).addItemDecoration(
            SpacingItemDecoration(
                bottom = cardPadding,
                top = cardPadding
            )
        )
    }

    fun bind(filtersBlock: FiltersBlock) {
        itemView.findViewById<AppCompatTextView>(ViewIds.blockTitle).setText(filtersBlock.title)
        optionsAdapter.setFiltersBlock(filtersBlock)
    }
}
