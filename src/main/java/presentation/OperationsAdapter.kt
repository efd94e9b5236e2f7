/*
 * Turns operations, smart banners, a filter header, errors and a paging footer into one flat
 * RecyclerView list. Each adapter query (count, view type, bind) rebuilds that list through
 * buildItems from the private state fields, so every public setter only replaces state and, except
 * reset, calls notifyDataSetChanged. showOperations groups operations under day headers, and the
 * game extras of each operation follow it. User input from the view holders flows out through
 * PublishRelays that callers subscribe to, and release must be called to dispose the subscriptions
 * the banner holders add to bannerManager.
 */
package presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.OperationExtraItemType
import ru.cynetro.syrovel.domain.entities.OperationsFilter
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.melrano.syrovel.R

class OperationsAdapter : RecyclerView.Adapter<OperationsViewHolder>() {
    /**
     * When true, buildItems appends the paging footer; showError clears it so the footer turns
     * into a mini error row.
     */
    private var hasMore = false
    /**
     * True until showOperations or showError runs. While true, the list shows stub operation rows
     * and banners are not inserted.
     */
    private var initialState = true

    companion object {
        private const val TYPE_FILTERS = 4
        private const val TYPE_DATE = 5
        private const val TYPE_OPERATION = 6
        private const val TYPE_GAME_LEFT = 7
        private const val TYPE_GAME_RIGHT = 8
        private const val TYPE_ERROR_VIEW = 9
        private const val TYPE_ERROR_STUB = 10
        private const val TYPE_SMART_BANNER = 11
        private const val TYPE_FOOTER = 12
        private const val TYPE_NO_OPERATIONS = 13
    }

    private var filterItem = OperationsViewHolder.Item(TYPE_FILTERS, OperationsFilter.Year)
    private var errorItems: List<OperationsViewHolder.Item> = listOf()
    /**
     * Mutable because buildItems inserts banner items into it in place.
     */
    private var operationItems = createStubItems(TYPE_OPERATION).toMutableList()
    private val footerItem = OperationsViewHolder.Item(TYPE_FOOTER, Unit)
    private var bannerItems: List<OperationsViewHolder.Item> = listOf()

    /**
     * Serialized PublishRelays pass on only events emitted after a caller subscribes, and they
     * serialize accept calls that come from different threads.
     */
    private var bannerActionRelay: Relay<Pair<SmartBanner, SmartBannerAction>> =
        PublishRelay.create<Pair<SmartBanner, SmartBannerAction>>().toSerialized()
    private var bannerFeedbackRelay: Relay<Pair<SmartBanner, SmartBannerFeedback>> =
        PublishRelay.create<Pair<SmartBanner, SmartBannerFeedback>>().toSerialized()
    private var bannerShownRelay: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    private var bannerClosedRelay: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    /**
     * Handed to every banner holder and cleared by release.
     */
    private val bannerManager = CompositeDisposable()

    val bannerActions: Relay<Pair<SmartBanner, SmartBannerAction>> get() = bannerActionRelay
    val bannerFeedback: Relay<Pair<SmartBanner, SmartBannerFeedback>> get() = bannerFeedbackRelay
    val bannerClosed: Relay<SmartBanner> get() = bannerClosedRelay
    val bannerShown: Relay<SmartBanner> get() = bannerShownRelay

    private val retryRelay: Relay<Unit> = PublishRelay.create<Unit>().toSerialized()
    private val operationRelay: Relay<Operation> = PublishRelay.create<Operation>().toSerialized()
    private val extraItemRelay: Relay<Operation.OperationExtraItem> =
        PublishRelay.create<Operation.OperationExtraItem>().toSerialized()

    val retryObservable: Observable<Unit> get() = retryRelay
    val operationClicks: Observable<Operation> get() = operationRelay
    val extraItemClicks: Observable<Operation.OperationExtraItem> get() = extraItemRelay

    /**
     * The literals 12 and 13 equal TYPE_FOOTER and TYPE_NO_OPERATIONS. Both game types share one
     * layout and differ only by the flag createHolder passes.
     */
    private val viewTypeLayouts = mapOf(
        TYPE_FILTERS to R.layout.item_operations_title,
        TYPE_DATE to R.layout.item_operations_date,
        TYPE_OPERATION to R.layout.item_operations_operation,
        TYPE_GAME_LEFT to R.layout.item_operations_game,
        TYPE_GAME_RIGHT to R.layout.item_operations_game,
        TYPE_ERROR_VIEW to R.layout.view_screen_loading_error,
        TYPE_ERROR_STUB to R.layout.view_screen_loading_error_mini,
        TYPE_SMART_BANNER to R.layout.view_smart_banner_holder,
        // FOOTER
        12 to R.layout.view_paging_loader,
        13 to R.layout.view_no_operations
    )

    /**
     * Builds six placeholder rows. Only the operation type gets Operation.stub() as its data; any
     * other type gets null.
     */
    private fun createStubItems(itemType: Int): List<OperationsViewHolder.Item> {
        val itemData = if (itemType == TYPE_OPERATION) Operation.stub() else null
        return List(6) {
            OperationsViewHolder.Item(itemType, itemData)
        }
    }

    private fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): OperationsViewHolder {
        // An unmapped type still inflates the operation layout, but the when below then throws for
        // it.
        val layoutId = viewTypeLayouts[viewType] ?: R.layout.item_operations_operation
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutId, parent, false)

        return when (viewType) {
            // The filter holder's callback emits on retryRelay, so it reaches callers through
            // retryObservable.
            TYPE_FILTERS -> OperationsViewHolder.FilterViewHolder(view) {
                retryRelay.accept(Unit)
            }
            TYPE_DATE -> OperationsViewHolder.DateViewHolder(view)
            TYPE_OPERATION -> OperationsViewHolder.OperationViewHolder(view) {
                operationRelay.accept(it)
            }
            // The flag is true only for TYPE_GAME_LEFT, which marks a game item that is not the
            // last one of its operation.
            TYPE_GAME_LEFT,
            TYPE_GAME_RIGHT -> OperationsViewHolder.GameViewHolder(view, viewType == TYPE_GAME_LEFT) {
                extraItemRelay.accept(it)
            }
            TYPE_ERROR_VIEW -> OperationsViewHolder.ErrorViewHolder(view)
            TYPE_ERROR_STUB -> OperationsViewHolder.ErrorStubViewHolder(view)
            // All four banner relays and the shared CompositeDisposable go to each banner holder,
            // so events from any banner reach the public banner streams.
            TYPE_SMART_BANNER -> OperationsViewHolder.SmartBannerViewHolder(
                view,
                bannerActionRelay,
                bannerShownRelay,
                bannerClosedRelay,
                bannerFeedbackRelay,
                bannerManager
            )
            13 -> OperationsViewHolder.PlaceholderViewHolder(view)
            12 -> OperationsViewHolder.EmptyViewHolder(view)
            else -> throw RuntimeException("Unknown view type")
        }
    }

    /**
     * CompositeDisposable.clear disposes what the banner holders added but keeps the container
     * usable, so new holders can register afterwards.
     */
    fun release() {
        bannerManager.clear()
    }

    /**
     * Rebuilt on every call, in order: filter row, operations with banners merged in, error rows,
     * then the optional footer.
     */
    fun buildItems(): List<OperationsViewHolder.Item> {
        val result = mutableListOf<OperationsViewHolder.Item>()
        result.add(filterItem)

        if (!initialState) {
            // Smart banners are inserted into the operation list at their position, clamped to its bounds
            bannerItems.forEach {
                val banner = it.obj as SmartBanner
                // Clamps the position to the current operation rows. With 6 rows, position 10
                // gives lastIndex 5, so the banner lands before the last row. With no rows,
                // lastIndex is -1 and coerceAtLeast(0) gives 0. setSmartBanners drops banners with
                // a null position, and the !! relies on that.
                val index = banner.position!!.coerceAtMost(operationItems.lastIndex).coerceAtLeast(0)
                // buildItems runs for every count, type and bind query, so this check keeps a
                // banner from being inserted again on each call.
                if (!operationItems.contains(it)) {
                    operationItems.add(index, it)
                }
            }
        }
        // Banners are inserted into operationItems above, before this copy, so a newly set
        // banner appears in the same build.
        result.addAll(operationItems)
        // Empty unless showError has run since the last reset.
        result.addAll(errorItems)
        if (hasMore) {
            result.add(footerItem)
        }

        return result
    }

    /**
     * Calls buildItems on every query, so the count always matches the current state.
     */
    override fun getItemCount(): Int = buildItems().size

    override fun onBindViewHolder(
        holder: OperationsViewHolder,
        position: Int
    ) {
        val item = buildItems()[position]
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int = buildItems()[position].viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OperationsViewHolder {
        return createHolder(parent, viewType)
    }

    fun showOperations(operations: List<Operation>) {
        initialState = false

        // An empty result becomes a single TYPE_NO_OPERATIONS row rather than an empty list.
        // Banners added to the old list are dropped and get inserted again on the next build.
        operationItems = if (operations.isEmpty()) {
            mutableListOf(
                OperationsViewHolder.Item(TYPE_NO_OPERATIONS)
            )
        } else {
            val itemsWithDate = mutableListOf<OperationsViewHolder.Item>()
            val operationsByDate = mutableMapOf<Date, MutableList<Operation>>()

            for (operation in operations) {
                // Truncates each date to local midnight in the default Calendar, so operations on
                // the same day share one key however far apart their times are.
                val dateToGroupBy = Calendar.getInstance().apply {
                    time = operation.date
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                    .time
                operationsByDate.getOrPut(dateToGroupBy) { mutableListOf() }.add(operation)
            }

            // mutableMapOf keeps insertion order, so days appear in the order their first
            // operation appears in the input. Inputs at day A 18:00, day B 09:00 and day A 10:00
            // give header A with two operations, then header B.
            val dates = operationsByDate.keys.toList()
            for (date in dates) {
                itemsWithDate.add(OperationsViewHolder.Item(TYPE_DATE, date))
                val operationsForDate = operationsByDate[date]?.toList() ?: listOf()

                for (operation in operationsForDate) {
                    itemsWithDate.add(OperationsViewHolder.Item(TYPE_OPERATION, operation))

                    // Null extra items drop out here, because null?.type is never GAME.
                    val gameExtraItems = operation.operationExtraItems.filter {
                        it?.type == OperationExtraItemType.GAME
                    }

                    // Only the last game item of an operation gets TYPE_GAME_RIGHT
                    for (i in gameExtraItems.indices) {
                        // Three games give LEFT, LEFT, RIGHT, and a single game gives RIGHT.
                        val type = if (i + 1 < gameExtraItems.size) {
                            TYPE_GAME_LEFT
                        } else {
                            TYPE_GAME_RIGHT
                        }
                        itemsWithDate.add(OperationsViewHolder.Item(type, gameExtraItems[i]))
                    }
                }
            }

            itemsWithDate
        }
        notifyDataSetChanged()
    }

    fun showError(error: ErrorMessage) {
        // An error on the first load replaces the stub rows with one full-screen error view.
        if (initialState) {
            initialState = false
            operationItems = mutableListOf()
            errorItems = listOf(OperationsViewHolder.Item(TYPE_ERROR_VIEW, error))
        } else {
            // A later error shows only while paging is pending, turning the footer into a mini
            // error stub. Otherwise the list is left unchanged.
            if (hasMore) {
                hasMore = false
                errorItems = listOf(OperationsViewHolder.Item(TYPE_ERROR_STUB, error))
            }
        }
        notifyDataSetChanged()
    }

    fun setFilter(filter: OperationsFilter) {
        filterItem = OperationsViewHolder.Item(TYPE_FILTERS, filter)
        notifyDataSetChanged()
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    /**
     * Banners without a position are discarded here. The rest are placed by buildItems once
     * initialState is false.
     */
    fun setSmartBanners(smartBanners: List<SmartBanner>) {
        bannerItems = smartBanners
            .filter { it.position != null }
            .map {
                OperationsViewHolder.Item(TYPE_SMART_BANNER, it)
            }
        notifyDataSetChanged()
    }

    /**
     * Restores the first-load state with stub rows and no errors. It does not notify the adapter
     * and leaves hasMore, filterItem and bannerItems as they were.
     */
    fun reset() {
        initialState = true
        errorItems = listOf()
        operationItems = createStubItems(TYPE_OPERATION).toMutableList()
    }
}
