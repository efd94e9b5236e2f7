/*
 * Turns a flat event list into RecyclerView rows. setEvents chooses the row shapes from the layout
 * mode fixed at construction. getItemViewType maps each row to type 0 or 1, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder passes the row's event or events to the
 * holder. Both holder kinds send clicks to the same event consumer.
 */
package impressions2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.support.isEven
import app.support.isOdd
import impressions2.EventsRenderModel.EventList
import impressions2.EventsRenderModel.Single
import kotlin.math.roundToInt
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.melrano.syrovel.R

/**
 * В зависимости от режима (горизонтальный - слайдер, иначе - сетка) подстраивает содержимое адаптера
 * под соответствующий режим: в режиме слайдера каждое событие - отдельный элемент; в режиме сетки при нечетном
 * количестве событий первый элемент тянется на всю ширину, остальные выводятся сеткой.
 */
class ImpressionsAdapter(
    private val eventClickConsumer: Consumer<Event>,
    private val layoutMode: Orientation
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Read once from the system display metrics and shared by every adapter instance, so later
         * changes to the display width are not seen.
         */
        private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        /**
         * Slider card width, truncated to whole pixels.
         */
        private val sliderItemWidth = (screenWidth * 0.8611111F).toInt()
    }

    /**
     * Holds rows, not events: in grid mode, several events can share one EventList row.
     */
    private var items: List<EventsRenderModel> = emptyList()

    /**
     * The casts hold only while getItemViewType and onCreateViewHolder agree, so that a
     * SingleEventViewHolder is always bound to a Single row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SingleEventViewHolder -> holder.bind((items[position] as Single).event)
            is EventGridHolder -> holder.bind((items[position] as EventList).events)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_impression_slider, parent, false)
                // Horizontal cards get a fixed width. Otherwise the card keeps its layout width
                // and gets equal left and right padding instead.
                if (layoutMode == Orientation.HORIZONTAL) itemView.updateLayoutParams { width = sliderItemWidth } else {
                    // On a screen 1080 px wide this rounds to 48 px on each side.
                    val verticalMargin = (screenWidth * 0.044444446F).roundToInt()
                    itemView.setPadding(verticalMargin, 0, verticalMargin, 0)
                }
                SingleEventViewHolder(itemView, eventClickConsumer)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_impressions_grid_event_list, parent, false)
                EventGridHolder(itemView, eventClickConsumer)
            }
            else -> throw IllegalStateException("Unsupported viewType")
        }
    }

    /**
     * These numbers are the keys that onCreateViewHolder switches on, so changing one means
     * changing both.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Single -> 0
            is EventList -> 1
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * In grid mode the result has at most two rows. For example, 5 events give Single(first) plus
     * one EventList of the other 4, while 4 events give a single EventList.
     */
    fun setEvents(list: List<Event>) {
        items = if (layoutMode == Orientation.HORIZONTAL) {
            list.map { Single(it) }
        } else {
            when {
                list.isEmpty() -> {
                    emptyList<EventsRenderModel>()
                }
                list.count() == 1 -> {
                    listOf(Single(list.first()))
                }
                list.count().isEven -> {
                    listOf(EventList(list))
                }
                list.count().isOdd -> {
                    val firstItem = list.first()
                    listOf<EventsRenderModel>(Single(firstItem)) + EventList(list.minus(firstItem))
                }
                else -> emptyList()
            }
        }

        // Refreshes the whole list, because the number and shape of rows can change between calls.
        this.notifyDataSetChanged()
    }
}
