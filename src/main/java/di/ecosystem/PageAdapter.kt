/*
 * Lists page headers in a RecyclerView, one row per page, and hands each row's look and click to
 * PageViewHolder.
 */
package di.ecosystem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.FlightSegmentItemBinding
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.FlightDocuments

class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before the first bind, because onBindViewHolder passes it to every row.
     */
    lateinit var pageClick: Consumer<Int>
    /**
     * Index of the highlighted row; the default 0 matches the first page shown at start.
     */
    var selectedIndex: Int = 0
    var pages: List<FlightDocuments.Document.Page> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pageViewHolder = holder as PageViewHolder
        pageViewHolder.bind(pages[position], position, selectedIndex, pageClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = FlightSegmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    fun refresh() {
        // Rebinds every row, so the old and new selected rows both repaint after selectedIndex
        // changes.
        notifyDataSetChanged()
    }

    override fun getItemCount() = pages.size
}
