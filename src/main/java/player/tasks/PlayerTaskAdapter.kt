/*
 * Shows player tasks in a RecyclerView, optionally split into day sections. setTasks rebuilds a
 * flat list of wrappers, each holding either a date header or a task. getItemViewType picks the
 * row kind from whichever field is set, and onCreateViewHolder and onBindViewHolder use that kind
 * to inflate and fill the matching holder. Task rows push their task into a relay that
 * getTaskClicks exposes as an Observable.
 */
package player.tasks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.format
import app.support.fromHtml
import app.support.loadImage
import app.support.parseDate
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.PlayerTask
import ru.melrano.syrovel.R

class PlayerTaskAdapter(private val grouped: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat row list in display order; setTasks fills each wrapper with exactly one of date or
     * task.
     */
    private var items = arrayListOf<AdapterItemWrapper>()

    /**
     * Serialized so accepts from several threads are delivered one at a time; subscribers see only
     * clicks made after they subscribe.
     */
    private val taskClicks: Relay<PlayerTask> = PublishRelay.create<PlayerTask>().toSerialized()
    private var dateSubject: PublishRelay<String> = PublishRelay.create<String>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TASK -> (holder as TaskViewHolder).bindTask(items[position].task!!)
            DATE -> (holder as DateViewHolder).bindDate(items[position].date!!)
            else -> throw IllegalStateException("unknown view type in position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TASK -> TaskViewHolder(inflater.inflate(R.layout.item_list_player_task, parent, false))
            DATE -> DateViewHolder(inflater.inflate(R.layout.item_list_player_date_splitter, parent, false))
            else -> throw IllegalStateException("unknown view type: $viewType")
        }
    }

    fun setTasks(items: List<PlayerTask>?) {
        this.items.clear()
        if (grouped) {
            //Если группировка по дате - отсортируем задания по дате и сгруппируем по дню
            items?.sortedWith(DemonstrationDateComparator())
                ?.groupBy { it.demonstrationDate?.parseDate()?.format() }
                ?.forEach { (day, operations) ->
                    if (day != null) this.items.add(AdapterItemWrapper(date = day))
                    this.items.addAll(operations.map { AdapterItemWrapper(task = it) })
                }
        } else {
            // A null list leaves the adapter empty, in both modes.
            items?.map { AdapterItemWrapper(task = it) }?.apply { this@PlayerTaskAdapter.items.addAll(this) }
        }
        // The whole list is replaced, so a full refresh is signalled instead of per-item changes.
        notifyDataSetChanged()
    }

    fun getTaskClicks(): Observable<PlayerTask> = taskClicks

    override fun getItemCount(): Int = items.size

    /**
     * Date is checked first; a wrapper with neither field set throws instead of rendering.
     */
    override fun getItemViewType(position: Int): Int = when {
        items[position].date != null -> DATE
        items[position].task != null -> TASK
        else -> throw IllegalStateException("unknown view type by position: $position")
    }

    private data class AdapterItemWrapper(
        val date: String? = null,
        val task: PlayerTask? = null
    )

    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTask(task: PlayerTask) {
            itemView.findViewById<TextView>(ViewIds.textViewTitle).text = task.game?.name
            itemView.findViewById<TextView>(ViewIds.textViewDescription).text = task.description?.fromHtml()
            itemView.findViewById<AppCompatTextView>(ViewIds.textViewTaskName).text = task.name?.fromHtml()

            itemView.findViewById<ImageView>(ViewIds.imageViewLogo).loadImage(
                task.partner?.image,
                R.drawable.ic_circle_placeholder,
                R.drawable.ic_circle_placeholder,
                circle = true
            )

            // The listener is replaced on every bind so a recycled row reports the task it now
            // shows.
            itemView.setOnClickListener { taskClicks.accept(task) }
        }
    }

    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindDate(date: String) {
            itemView.findViewById<TextView>(ViewIds.textViewDate).text = date
        }
    }


    companion object {
        private const val DATE = 0
        private const val TASK = 1
    }
}
