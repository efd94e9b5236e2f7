/*
 * Shows the finished bonus-disconnection screen and wires its views to a
 * TelvaRioCompleteViewModel. initViews sets up the collapsing toolbar and link handling, then
 * onAttach binds the view model's relays. Balance values go into tvBalance and close events go to
 * refreshListener. Exit-button clicks feed logoutClickEvent, and a tap on the link inside the
 * canceled-bonuses text sends the channel URL to channelUrlEvent. The view model turns that URL
 * into a custom-tab route.
 */
package bonus.disconnection

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics3.BaseVmFragment
import app.support.bindToolbarAlpha
import app.support.makeClickable
import app.support.setStatusBarColor
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import registration.RegistrationMethodAdapter
import ru.melrano.syrovel.R

class TelvaRioCompleteESFragment : BaseVmFragment<TelvaRioCompleteViewModel>() {

    companion object {
        const val TAG = "TelvaRioCompleteESFragment"
    }

    lateinit var viewModelFactory2: RegistrationMethodAdapter

    override fun getLayoutId(): Int = R.layout.fragment_disconnection_bonus_complete_es

    /**
     * Lazy, so getSharedViewModel runs on first access, and later reads return that same instance.
     */
    override val viewModel: TelvaRioCompleteViewModel by lazy {
        getSharedViewModel(TelvaRioCompleteViewModel::class.java)
    }

    /**
     * Kept as a field so one Consumer instance is bound to balanceState, and each emitted value is
     * written through balanceText.
     */
    private val balanceObserver = Consumer<Int> { balanceText(it) }

    override fun getAnalyticsEventName(): String = TAG

    override fun initViews(view: View) {
        val appBar = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        val collapsingToolbar = view.findViewById<FrameLayout>(R.id.layoutCollapsing)
        appBar.bindToolbarAlpha(collapsingToolbar, true)

        // Without LinkMovementMethod, the clickable span set on this TextView in onAttach would
        // not react to taps.
        requireView().findViewById<TextView>(R.id.tvCanceledBonuses).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun hideKeyboard() {
        // Despite its name, this override only applies the bonus-disconnection status bar colour.
        setStatusBarColor(R.color.status_bar_bonus_disconnection)
    }

    override fun onAttach(vm: TelvaRioCompleteViewModel) {
        vm.closeEvent.observable bindSource refreshListener
        vm.balanceState.observable bindTarget balanceObserver

        val logoutBt = requireView().findViewById<Button>(R.id.buttonExit)
        logoutBt.clicks() bindEvent vm.logoutClickEvent

        val canceledDescription = requireView().findViewById<TextView>(R.id.tvCanceledBonuses)
        val text = SpannableString(getString(R.string.your_bonuses_canceled))
        val channelText = getString(R.string.your_bonuses_canceled_clickable_part)
        // The lambda runs when the channelText part is tapped and passes the channel URL string
        // into channelUrlEvent.
        canceledDescription.text = makeClickable(text, channelText) {
            vm.channelUrlEvent.consumer.accept(getString(R.string.sberspasibo_channel_url))
        }
    }

    private fun balanceText(balance: Int?) {
        // A null balance is shown as "0"; for example, 250 becomes "250".
        requireView().findViewById<TextView>(R.id.tvBalance).text = (balance ?: 0).toString()
    }
}
