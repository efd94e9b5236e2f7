/*
 * Shows a bonus summary before disconnection: received, spent and current bonus totals, the user's
 * level and top category, plus buttons that forward clicks to the view model. initViews labels
 * three reusable rows that each hold a textViewTitle and a textViewValue, and the Consumer fields
 * later fill in only their values. onAttach sends view clicks into the view model's event relays
 * and binds its state streams to those Consumers, so the view model owns data and navigation while
 * this class only renders.
 */
package app.di.bonuses

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.support.getLevelSyrovelColor
import app.support.setTextColorRes
import kotlinx.android.synthetic.main.fragment_bonus_disconnection_stats.*
import kotlinx.android.synthetic.main.fragment_bonus_disconnection_stats.view.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.TotalBonuses
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLevel
import ru.cynetro.syrovel.domain.entities.operations.OperationCategory
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class DisconnectionBonusStatsFragment :
    BaseVmFragment<DisconnectionBonusStatsViewModel>() {

    override val viewModel by lazy {
        createViewModel(DisconnectionBonusStatsViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_bonus_disconnection_stats

    override fun getScreenName(): String = "DisconnectionBonusStats"

    override fun getAnalyticsEventName(): String = "DisconnectionBonusStats"

    /**
     * The three rows share the same child ids, so each lookup is scoped to its own row to reach
     * the right TextView.
     */
    override fun initViews(view: View) {
        with(view) {
            viewReceived.apply {
                findViewById<TextView>(R.id.textViewTitle).setText(R.string.get_for_all_time)
            }
            viewSpent.apply {
                findViewById<TextView>(R.id.textViewTitle).setText(R.string.spent_for_all_time)
            }
            viewBalance.apply {
                findViewById<TextView>(R.id.textViewTitle).setText(R.string.current_on_balance)
            }
        }
    }

    /**
     * Clicks go out through bindTrigger and the view model's data comes back into the Consumer
     * fields below. The toolbar's back arrow feeds profileStayEvent, which the view model answers
     * on categoriesEvent, handled here by refreshConsumer.
     */
    override fun onAttach(vm: DisconnectionBonusStatsViewModel) {
        with(vm) {
            toolbar.navigationClicks().bindTrigger(profileStayEvent)
            categoriesEvent.bindObservable(refreshConsumer())
            buttonWantToStay.clicks().bindTrigger(disconnectAnywayEvent)
            buttonDisconnectAnyway.clicks().bindTrigger(disconnectionMainEvent)
            textViewConnectCategories.clicks().bindTrigger(levelsEvent)
            balanceState.getData().bindStateConsumer(balanceObserver)
            totalBonusesState.getData().bindStateConsumer(bonusesObserver)
            maxCategory.bindStateConsumer(categoryObserver)
            loadingFlag.bindStateConsumer(loadingObserver)
            levelClickEvent.bindObservable(levelObserver)
            syrovel30Event.bindObservable(levelHiddenObserver)
        }
    }

    private val balanceObserver = Consumer<Balance> { balance ->
        viewBalance.findViewById<TextView>(R.id.textViewValue).text = balance.bonuses.toString()
    }

    private val bonusesObserver = Consumer<TotalBonuses> { total ->
        viewReceived.findViewById<TextView>(R.id.textViewValue).text = total.received.toString()
        viewSpent.findViewById<TextView>(R.id.textViewValue).text = total.spent.toString()
    }

    /**
     * The level name is coloured by level type. The category block shows only when the level has
     * at least one slot, so a level with zero slots hides it.
     */
    private val levelObserver = Consumer<BonusLevel> { level ->
        textViewLevel.setTextColorRes(level.type.getLevelSyrovelColor())
        textViewLevel.text = level.name
        linearLayoutCategories.isVisible = level.slots.count > 0
    }

    /**
     * A null category clears the label text.
     */
    private val categoryObserver = Consumer<OperationCategory?> { category ->
        textViewCategory.text = category?.name
    }

    private val loadingObserver = Consumer<Boolean> { isLoading ->
        viewDisconnectionStatsLoading.isGone = isLoading
        viewDisconnectionStatsContent.isGone = !isLoading
    }

    /**
     * The view model sends this when the isSyrovel30 preference is set. It hides the level label,
     * the level name and the category block.
     */
    private val levelHiddenObserver = Consumer<Boolean> { isHidden ->
        tvYourLevel.isGone = true
        textViewLevel.isGone = true
        linearLayoutCategories.isGone = true
    }

    companion object
}
