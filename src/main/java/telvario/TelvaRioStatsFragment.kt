/*
 * Shows received, spent and current balance bonus totals, and wires the toolbar and two buttons to
 * view model events. initViews sets the three card titles, then onAttach binds clicks to events
 * and subscribes the balance, bonuses and loading streams to consumers that fill the value texts
 * and swap the loading and content views. Each of these lookups goes through findCachedView, whose
 * map onDestroyView empties so views of a destroyed layout are not reused.
 */
package telvario

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

import com.google.android.material.button.MaterialButton


import io.reactivex.functions.Consumer

import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds

import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.TotalBonuses
import ru.melrano.syrovel.R

class TelvaRioStatsFragment : BaseVmFragment<TelvaRioViewModel>() {

    /**
     * The view model is obtained on first access of viewModel, not when the fragment is
     * constructed.
     */
    private val viewModelLazy: Lazy<TelvaRioViewModel> = lazy { obtainViewModel(TelvaRioViewModel::class.java) }
    override val viewModel: TelvaRioViewModel get() = viewModelLazy.value
    override fun getLayoutId(): Int = R.layout.fragment_bonus_disconnection_stats_es

    private val balanceObserver = Consumer<Balance>{ bindBalance(it) }
    private val bonusesObserver = Consumer<TotalBonuses>{ bindBonuses(it) }
    private val loadingObserver = Consumer<Boolean>{ bindLoading(it) }
    private val views: MutableMap<Int, View> = mutableMapOf()

    override fun getAnalyticsEventName(): String {
        return "TelvaRioStatsESFragment"
    }

    fun clearViewCache() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun initViews(view: View) {
        // Each stats card holds its own textTitle, so the card is found first to reach the right
        // title.
        view.findViewById<View>(ViewIds.statsReceived).findViewById<TextView>(ViewIds.textTitle).setText(R.string.get_for_all_time)
        view.findViewById<View>(ViewIds.statsSpent).findViewById<TextView>(ViewIds.textTitle).setText(R.string.spent_for_all_time)
        view.findViewById<View>(ViewIds.statsBalance).findViewById<TextView>(ViewIds.textTitle).setText(R.string.current_on_balance)
    }

    private fun bindBalance(balance: Balance) {
        // The non-null assertion throws if the balance card cannot be found.
        findCachedView(ViewIds.statsBalance)!!.findViewById<TextView>(ViewIds.textValue).text = balance.bonuses.toString()
    }

    private fun bindBonuses(totalBonuses: TotalBonuses) {
        findCachedView(ViewIds.statsReceived)!!.findViewById<TextView>(ViewIds.textValue).text = totalBonuses.received.toString()
        findCachedView(ViewIds.statsSpent)!!.findViewById<TextView>(ViewIds.textValue).text = totalBonuses.spent.toString()
    }

    /**
     * true means at least one request is no longer loading: the loading frame is hidden and the
     * scroll content shown, while false does the reverse.
     */
    private fun bindLoading(isLoaded: Boolean) {
        (findCachedView(ViewIds.viewDisconnectionStatsLoading) as FrameLayout).visibility = if (isLoaded) View.GONE else View.VISIBLE
        (findCachedView(ViewIds.viewDisconnectionStatsContent) as NestedScrollView).visibility = if (isLoaded) View.VISIBLE else View.GONE
    }

    /**
     * Toolbar navigation fires stayEvent, buttonWantToStay fires disconnectEvent and
     * buttonDisconnectAnyway fires disconnectAnywayEvent; each cast throws if the view is missing
     * or of another type.
     */
    override fun onAttach(vm: TelvaRioViewModel) {
        (findCachedView(ViewIds.toolbar) as Toolbar).navigationClicks().bindTrigger(vm.stayEvent)
        vm.closeEvent.observable bindSource refreshConsumer()
        (findCachedView(ViewIds.buttonWantToStay) as Button).clicks().bindTrigger(vm.disconnectEvent)
        (findCachedView(ViewIds.buttonDisconnectAnyway) as MaterialButton).clicks().bindTrigger(vm.disconnectAnywayEvent)

        vm.balanceState.getData().observable bindTarget balanceObserver
        vm.bonusesState.getData().observable bindTarget bonusesObserver
        vm.loadingState.observable bindTarget loadingObserver
    }

    /**
     * Checks the map first, then the fragment's view; null is returned when no view exists yet,
     * and null results are never cached.
     */
    fun findCachedView(viewId: Int): View? = views[viewId] ?: view?.findViewById<View?>(viewId)
        ?.also { views[viewId] = it }
}
