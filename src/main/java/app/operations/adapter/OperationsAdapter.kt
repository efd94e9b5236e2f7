/*
 * Feeds a RecyclerView with an operations screen assembled from separately set state: a filter
 * header, operations grouped by day with their game extras, smart banners, an error row and a
 * paging footer. Each setter changes its own piece and then calls refresh, which invalidates the
 * whole list. buildItems recomputes the visible rows on every count, view type and bind call, in a
 * fixed order: header, content (with banners spliced in once initial loading has ended), errors,
 * then footer. View holders built per type push clicks and banner events into serialized relays,
 * which callers reach through the getter methods.
 */
package app.operations.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxrelay2.PublishRelay.create
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationExtraItemType
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationsFilter
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.melrano.syrovel.R

class OperationsAdapter : RecyclerView.Adapter<OperationViewHolder>() {

    companion object {
        /**
         * View type ids used by getItemViewType and buildViewHolder. Each one needs a branch in
         * buildViewHolder's when, because any other value throws.
         */
        private const val TYPE_TITLE = 4
        private const val TYPE_DATE = 5
        private const val TYPE_OPERATION = 6
        private const val TYPE_GAME_ITEM = 7
        private const val TYPE_GAME_LAST_ITEM = 8
        private const val TYPE_DISCONNECTED = 9
        private const val TYPE_ERROR = 10
        private const val TYPE_SMART_BANNER = 11
        private const val TYPE_LOADING = 12
        private const val TYPE_EMPTY = 13

        /**
         * Both game types inflate the same layout and differ only in the divider flag passed to
         * GameHolder. A type missing from this map falls back to the operation layout.
         */
        private val layoutIds = mapOf(
            TYPE_TITLE to R.layout.item_operations_title_es,
            TYPE_DATE to R.layout.item_operations_date_es,
            TYPE_OPERATION to R.layout.item_operations_operation_es,
            TYPE_GAME_ITEM to R.layout.item_operations_game_es,
            TYPE_GAME_LAST_ITEM to R.layout.item_operations_game_es,
            TYPE_DISCONNECTED to R.layout.view_screen_loading_error,
            TYPE_ERROR to R.layout.view_screen_loading_error_mini,
            TYPE_SMART_BANNER to R.layout.view_smart_banner_holder_es,
            TYPE_LOADING to R.layout.view_paging_loader_es,
            TYPE_EMPTY to R.layout.view_no_operations
        )
        /**
         * Builds six identical rows of one type to show before real data arrives. For operation
         * rows all six share a single Operation.stub(); any other type gets a null obj.
         */
        private fun createPlaceholders(viewType: Int): List<OperationViewHolder.Item> {
            val operation = if (viewType == TYPE_OPERATION) Operation.stub() else null
            return List(6) {
                OperationViewHolder.Item(
                    viewType = viewType,
                    obj = operation
                )
            }
        }
    }

    /**
     * True while a paging loader row is appended at the end. showError shows the mini error only
     * when this is true, and resets it to false.
     */
    private var footerVisible = false
    /**
     * Stays true until the first setOperations or showError. While it is true, banners are not
     * spliced into the content and an error takes the full-screen variant.
     */
    private var initialLoading = true

    private var filterItem = OperationViewHolder.Item(TYPE_TITLE, OperationsFilter.Year)
    private var errorItems: List<OperationViewHolder.Item> = emptyList()
    /**
     * Mutable because buildItems inserts banner items into this list in place, not into a copy.
     */
    private var contentItems: MutableList<OperationViewHolder.Item> = createPlaceholders(
        TYPE_OPERATION
    ).toMutableList()
    /**
     * One shared item reused as the footer row whenever footerVisible is true.
     */
    private val loadingItem = OperationViewHolder.Item(TYPE_LOADING, Unit)
    private var bannerItems: List<OperationViewHolder.Item> = emptyList()

    /**
     * The banner getters return these Relays themselves, so callers can also push into them.
     * toSerialized lets accept be called safely from several threads.
     */
    private val bannerActionRelay: Relay<Pair<SmartBanner, SmartBannerAction>> = PublishRelay.create<Pair<SmartBanner, SmartBannerAction>>().toSerialized()
    private val bannerFeedbackRelay: Relay<Pair<SmartBanner, SmartBannerFeedback>> = PublishRelay.create<Pair<SmartBanner, SmartBannerFeedback>>().toSerialized()
    private val bannerClickRelay: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    private val bannerHideRelay: Relay<SmartBanner> = PublishRelay.create<SmartBanner>().toSerialized()
    /**
     * Handed to every SmartBannerHolder so their subscriptions are collected in one place.
     */
    private val bannerTracker = CompositeDisposable()
    private val retryRelay = create<Unit>().toSerialized()
    private val operationClickRelay = create<Operation>().toSerialized()
    private val extraItemClickRelay = create<Operation.OperationExtraItem>().toSerialized()

    fun getBannerActions(): Relay<Pair<SmartBanner, SmartBannerAction>> = bannerActionRelay

    fun getBannerFeedback(): Relay<Pair<SmartBanner, SmartBannerFeedback>> = bannerFeedbackRelay

    fun getBannerHides(): Relay<SmartBanner> = bannerHideRelay

    fun getBannerClicks(): Relay<SmartBanner> = bannerClickRelay

    /**
     * CompositeDisposable.clear disposes every subscription currently held but leaves the
     * container open, so holders created later can still add to it.
     */
    fun trackImpressions() {
        bannerTracker.clear()
    }

    /**
     * Unlike the banner getters, these three expose only the Observable side of their relays.
     */
    fun getRetryEvents(): Observable<Unit> = retryRelay

    fun getOperationClicks(): Observable<Operation> = operationClickRelay

    fun getExtraItemClicks(): Observable<Operation.OperationExtraItem> = extraItemClickRelay

    /**
     * The full item list is rebuilt for each bind. Positions agree with getItemCount because both
     * come from buildItems over the same state.
     */
    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        holder.bind(buildItems()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        return buildViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int = buildItems().size

    override fun getItemViewType(position: Int): Int = buildItems()[position].viewType

    /**
     * Ends initial loading and drops any error row. An empty list becomes a single TYPE_EMPTY row
     * instead of date groups.
     */
    fun setOperations(operations: List<Operation>) {
        initialLoading = false
        errorItems = emptyList()
        if (operations.isEmpty()) {
            contentItems = mutableListOf(
                OperationViewHolder.Item(
                    TYPE_EMPTY
                )
            )
        } else {
            val action: MutableList<OperationViewHolder.Item> = arrayListOf()

            // Each key is midnight of the operation's day in the default time zone, so operations
            // at 09:15 and 18:40 on the same day share one date header. groupBy keeps
            // first-appearance order, so headers follow the input order and are not sorted.
            operations.groupBy {
                Calendar.getInstance().apply {
                    time = it.date
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.time
            }.let { date2Operation: Map<Date, List<Operation>> ->
                date2Operation.keys.toList().forEach { date: Date ->
                    action.add(
                        OperationViewHolder.Item(
                            TYPE_DATE,
                            date
                        )
                    )
                    // Under each date row, every operation is followed directly by its own game
                    // rows.
                    date2Operation[date]?.toList().orEmpty().forEach { operation: Operation ->
                        action.add(
                            OperationViewHolder.Item(
                                TYPE_OPERATION,
                                operation
                            )
                        )
                        // Only GAME extras become rows. With three of them the view types are
                        // GAME_ITEM, GAME_ITEM, GAME_LAST_ITEM, and only the first two get a
                        // divider.
                        operation.operationExtraItems.filter { extraItem ->
                            extraItem.type == OperationExtraItemType.GAME
                        }.let { extraItem ->
                            // The last game item of an operation gets its own view type
                            extraItem.forEachIndexed { index, extraItem2 ->
                                action.add(
                                    OperationViewHolder.Item(
                                        viewType = if (index == extraItem.lastIndex)
                                            TYPE_GAME_LAST_ITEM
                                        else
                                            TYPE_GAME_ITEM,
                                        obj = extraItem2
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Replacing the list discards banners spliced into the old one; the next buildItems
            // inserts them again.
            contentItems = action
        }
        refresh()
    }

    /**
     * First failure: clears the content and shows the full-screen error. Failure while paging:
     * swaps the footer loader for the mini error. In any other state nothing changes but the list
     * is still refreshed.
     */
    fun showError(error: ErrorMessage) {
        if (initialLoading) {
            initialLoading = false
            contentItems = arrayListOf()
            errorItems = listOf(
                OperationViewHolder.Item(
                    viewType = TYPE_DISCONNECTED,
                    obj = error
                )
            )
        } else if (footerVisible) {
            footerVisible = false
            errorItems = listOf(
                OperationViewHolder.Item(
                    viewType = TYPE_ERROR,
                    obj = error
                )
            )
        }
        refresh()
    }

    /**
     * Only the header item is replaced; content, banners and errors keep their state.
     */
    fun setFilter(filter: OperationsFilter) {
        filterItem = OperationViewHolder.Item(
            TYPE_TITLE, filter
        )
        refresh()
    }

    fun setFooterVisible(visible: Boolean) {
        footerVisible = visible
        refresh()
    }

    /**
     * Banners without a position are dropped here. This is what lets buildItems use position!!
     * without a null check.
     */
    fun setBanners(smartBanners: List<SmartBanner>) {
        smartBanners.filter { banner ->
            banner.position != null
        }.mapIndexed { _, smartBanner ->
            OperationViewHolder.Item(
                viewType = TYPE_SMART_BANNER,
                obj = smartBanner
            )
        }.let { operationsList: List<OperationViewHolder.Item> ->
            bannerItems = operationsList
        }
        refresh()
    }

    /**
     * Returns to six placeholders and initial loading, so banners stay out until the next
     * setOperations. This method sends no notification, so the screen changes only on the next
     * call that refreshes.
     */
    fun resetOperations() {
        initialLoading = true
        errorItems = emptyList()
        contentItems = createPlaceholders(TYPE_OPERATION).toMutableList()
    }

    /**
     * Every call can mutate contentItems through banner insertion, even though it reads like a
     * pure getter.
     */
    fun buildItems(): List<OperationViewHolder.Item> {
        val items: MutableList<OperationViewHolder.Item> = arrayListOf()
        items.add(filterItem)

        if (!initialLoading) {
            // Smart banners are inserted into the content at their position, once each
            for (bannerItem in bannerItems) {
                val position = (bannerItem.obj as SmartBanner).position!!
                // Clamps the position into the current content. With 4 content items and position
                // 10, the index becomes 3; with empty content, lastIndex is -1, so the index
                // becomes 0.
                val index = position.coerceAtMost(contentItems.lastIndex).coerceAtLeast(0)
                // Without this check, each count, type and bind call would insert the banner
                // again. It relies on Item equality, and it means a banner inserted earlier shifts
                // the real index of the ones after it.
                if (!contentItems.contains(bannerItem)) {
                    contentItems.add(index, bannerItem)
                }
            }
        }

        items.addAll(contentItems)
        items.addAll(errorItems)

        if (footerVisible) {
            items.add(loadingItem)
        }
        return items
    }

    private fun buildViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        // An unknown type still inflates the operation layout here before the when below throws.
        val layoutId = layoutIds.getOrElse(viewType) { R.layout.item_operations_operation_es }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return when (viewType) {
            // The header holder's callback emits on the retry stream.
            TYPE_TITLE -> OperationViewHolder.FilterHolder(view) {
                retryRelay.accept(Unit)
            }
            TYPE_DATE -> OperationViewHolder.DateHolder(view)
            TYPE_OPERATION -> OperationViewHolder.OperationHolder(view) {
                operationClickRelay.accept(it)
            }
            // showDivider is true only for GAME_ITEM, so the last game row of an operation is
            // drawn without a divider.
            TYPE_GAME_ITEM, TYPE_GAME_LAST_ITEM -> OperationViewHolder.GameHolder(
                view,
                showDivider = viewType == TYPE_GAME_ITEM
            ) {
                extraItemClickRelay.accept(it)
            }
            TYPE_DISCONNECTED -> OperationViewHolder.StubHolder(view)
            TYPE_ERROR -> OperationViewHolder.ErrorMessageHolder(view)
            TYPE_SMART_BANNER -> OperationViewHolder.SmartBannerHolder(
                view,
                bannerActionRelay,
                bannerClickRelay,
                bannerHideRelay,
                bannerFeedbackRelay,
                bannerTracker
            )
            TYPE_LOADING -> OperationViewHolder.ErrorHolder(view)
            TYPE_EMPTY -> OperationViewHolder.EmptyHolder(view)
            else -> throw RuntimeException("Unknown view type")
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row without item animations. Each setter relies
     * on this call to make its change visible.
     */
    private fun refresh() {
        notifyDataSetChanged()
    }
}
