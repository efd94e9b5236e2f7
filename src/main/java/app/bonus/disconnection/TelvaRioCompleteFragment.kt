/*
 * Shows a count of cancelled bonuses, a description with one tappable phrase and an exit button.
 * The fragment only renders state and forwards user actions. onAttach binds the view model's count
 * state and logout event to the view, and sends exit clicks and link taps into the view model's
 * relays.
 */
package app.bonus.disconnection

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import app.analytics3.BaseVmFragment
import com.jakewharton.rxbinding3.view.clicks
import app.support.bindToolbarAlpha
import app.support.setStatusBarColor
import app.support.makeClickable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_disconnection_bonus_complete.*
import kotlinx.android.synthetic.main.fragment_disconnection_bonus_complete.view.layoutCollapsing
import app.deeplink.toFragmentScreen
import ru.melrano.syrovel.R

class TelvaRioCompleteFragment : BaseVmFragment<TelvaRioCompleteViewModel>() {

  companion object {
    fun newInstance() = TelvaRioCompleteFragment()

    fun createScreen() = newInstance().toFragmentScreen()
  }

  /**
   * Created on first access through obtainViewModel, so createViewModel and onAttach both get the
   * same instance.
   */
  override val viewModel: TelvaRioCompleteViewModel by lazy {
    obtainViewModel(TelvaRioCompleteViewModel::class.java)
  }

  fun createViewModel(): TelvaRioCompleteViewModel = viewModel

  override fun getLayoutId(): Int = R.layout.fragment_disconnection_bonus_complete

  override fun getAnalyticsEventName(): String = "TelvaRioComplete"

  override fun initViews(view: View) {
    appBarLayout.bindToolbarAlpha(view.layoutCollapsing, true)
    // Without LinkMovementMethod, the clickable span set in onAttach would not react to taps.
    textViewDescription.movementMethod = LinkMovementMethod.getInstance()
  }

  // Applies this screen's status bar colour.
  override fun hideKeyboard() {
    setStatusBarColor(R.color.status_bar_bonus_disconnection)
  }

  override fun onAttach(vm: TelvaRioCompleteViewModel) {
    bindSource(vm.logoutEvent, refreshListener)
    bindTarget(vm.canceledBonuses, bonusesCountObserver)
    bindEvent(buttonExit.clicks(), vm.exitClicks)

    val promotionText = SpannableString(getString(R.string.your_bonuses_canceled))
    // Only the part of the text that matches the clickable-part string becomes a link. Tapping it
    // sends the URL string into urlClicks, which the view model turns into a custom tab route.
    textViewDescription.text = makeClickable(
      promotionText, getString(R.string.your_bonuses_canceled_clickable_part)
    ) {
      vm.urlClicks.consumer.accept(getString(R.string.sberspasibo_channel_url))
    }
  }

  /**
   * A null count is shown as 0, so no stored value yields the text "0".
   */
  private val bonusesCountObserver = Consumer<Int?> { textViewCanceledBonuses.text = (it ?: 0).toString() }
}
