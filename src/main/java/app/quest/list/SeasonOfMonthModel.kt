/*
 * Shows either an error view or a horizontal, snapping list of months grouped by season, built
 * from the quest logs. Each bind regroups the logs into month items per season and hands them to
 * one lazily created adapter that lasts as long as the model. The layout manager, snapper and
 * click handler are wired only on the first bind that passes the guard. After that wiring, a
 * pre-draw callback scrolls to the clicked or current month.
 */
package app.quest.list

import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.levels.MonthListAdapter
import app.support.setCustomError
import app.ui.helpers.CenterSnapHelper
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ExpectedLevel
import ru.cynetro.syrovel.domain.entities.Milestone
import ru.cynetro.syrovel.domain.entities.QuestLog

@EpoxyModelClass
abstract class SeasonOfMonthModel : EpoxyModelWithHolder<SeasonOfMonthHolder>() {

    var errorMessage: ErrorMessage? = null

    /**
     * Stays null until the first setup, and once set it makes later binds skip the wiring.
     */
    private var layoutManager: LinearLayoutManager? = null

    var currentMilestone: Milestone? = null

    private val adapter: MonthListAdapter by lazy { MonthListAdapter() }

    var subtitle: String? = null

    lateinit var expectedLevel: ExpectedLevel
    var currentMonthIndex: Int? = null
    lateinit var currentMonthItemChanges: Consumer<MonthListAdapter.WrapMonthItem>

    /**
     * Maps each season title to its month items and is rebuilt on every update. Logs with the same
     * title overwrite each other, so the last one wins.
     */
    private val listSeasonOfMonth: MutableMap<String, List<MonthListAdapter.SeasonOfMonth>> =
        mutableMapOf()

    var seasonOfMonthData: List<QuestLog> = emptyList()

    /**
     * One snapper instance is kept for the model and reused for every scroll request.
     */
    private val snapHelper = CenterSnapHelper(true)

    var nextMilestone: Milestone? = null

    private fun updateSeasonOfMonth() {

        listSeasonOfMonth.clear()
        seasonOfMonthData.forEach { questLog ->
            val monthItems = arrayListOf<MonthListAdapter.SeasonOfMonth>()
            questLog.months.forEachIndexed { index, month ->
                val levelName =
                    month.milestones.findLast { it.isCompleted == true }?.levelName ?: ""
                // True only if some milestone has isCompleted == true, so a null isCompleted
                // counts as not completed.
                val completed =
                    month.milestones.findLast { it.isCompleted == true }?.isCompleted == true
                // Without a clicked month, the current month is marked as clicked
                val isClickedItem = if (currentMonthIndex == null && month.isCurrent) {
                    true
                } else {
                    index == currentMonthIndex
                }
                val item = MonthListAdapter.SeasonOfMonth(
                    monthTitle = month.title,
                    isCurrentMonth = month.isCurrent,
                    completedMilestonesTitle = levelName,
                    isMilestonesCompleted = completed,
                    seasonTitle = questLog.title,
                    isSelectedMonth = isClickedItem,
                    isHeader = (index == 0)
                )
                monthItems.add(item)
            }
            listSeasonOfMonth[questLog.title] = monthItems
        }
        // Passes a new LinkedHashMap built from the entries, so the adapter gets them in insertion
        // order rather than the map that the next update clears.
        adapter.setItems(LinkedHashMap(listSeasonOfMonth))
    }

    private fun scrollToCurrentMonth(holder: SeasonOfMonthHolder) {

        // Flattening keeps season order, so the fallback index counts across seasons; for example,
        // the third month of a second 12-month season gets index 14.
        val listSeasonOfMonthData = listSeasonOfMonth.values.flatten()
        // Without a clicked month, scroll to the first current one
        val monthIndex = currentMonthIndex ?: listSeasonOfMonthData.indexOfFirst { it.isCurrentMonth }
        // Zero when no adapter is set yet.
        val itemCount = holder.recyclerViewSeasonOfMonth.adapter?.itemCount ?: 0
        if (monthIndex == -1) {
            return
        }
        // For example, with 12 items index 3 snaps to position 4, while index 11 is not below 11
        // and just scrolls to 11.
        if (monthIndex < itemCount - 1) {
            snapHelper.snapToPosition(monthIndex + 1, true)
        } else {
            holder.recyclerViewSeasonOfMonth.scrollToPosition(monthIndex)
        }
    }

    override fun bind(holder: SeasonOfMonthHolder): Unit = with(holder) {

        // Exactly one of the error and content views is shown, depending on whether errorMessage
        // is set.
        viewError.setVisibility(if (errorMessage == null) View.GONE else View.VISIBLE)
        viewContent.setVisibility(if (errorMessage == null) View.VISIBLE else View.GONE)

        errorMessage?.let { viewError.setCustomError(it.indication) }
        // With an error, bind stops here, leaving the description and month list untouched.
        errorMessage?.let { return }

        textViewExpectedLevelDescription.setText(expectedLevel.description)

        // Items are rebuilt on every bind, even when the setup below is skipped.
        updateSeasonOfMonth()

        // The month list is set up only once
        if (layoutManager != null
            || recyclerViewSeasonOfMonth.onFlingListener != null
            || currentMonthIndex != null
        ) return

        // Storing the manager makes the guard above end every later bind before this setup.
        layoutManager = LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false)
        recyclerViewSeasonOfMonth.layoutManager = layoutManager

        recyclerViewSeasonOfMonth.clearOnScrollListeners()
        recyclerViewSeasonOfMonth.setNestedScrollingEnabled(false)
        snapHelper.attachToRecyclerView(recyclerViewSeasonOfMonth)
        recyclerViewSeasonOfMonth.adapter = adapter
        // An empty data list hides the month list.
        recyclerViewSeasonOfMonth.isVisible = seasonOfMonthData.isNotEmpty()
        // A tapped month goes to the consumer first, then the list scrolls to that item's index.
        adapter.onMonthClick = {
            currentMonthItemChanges.accept(it)
            recyclerViewSeasonOfMonth.scrollToPosition(it.index)
        }
        // Waits until the next draw, so the adapter and its item count are in place before
        // scrolling.
        recyclerViewSeasonOfMonth.doOnPreDraw { scrollToCurrentMonth(holder) }
    }

    companion object
}
