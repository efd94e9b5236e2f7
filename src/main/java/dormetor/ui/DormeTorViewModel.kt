/*
 * Relays leg index clicks from the fragment's adapter back to the fragment, and closes the sheet
 * by clearing the navigation stack.
 */
package dormetor.ui

import app.travel.navigation.NavigationRouter
import app.mvvm.Relays
import ru.cynetro.syrovel.data.preferences.Preferences
import app.analytics3.AnalyticsViewModel as BaseViewModel

class DormeTorViewModel(
  private val travelRouter: NavigationRouter,
  preferences: Preferences
) : BaseViewModel(preferences) {

  val legClickSource = Relays.EventRelay<Int>()
  val legClickSink = Relays.SharedRelay<Int>()

  fun closeDormeTor() {
    travelRouter.clearStack()
  }

  override fun onPause() {
    super.onPause()
    // Binds on pause, forwarding each index from legClickSource to legClickSink through
    // sendReplay.
    bindEvent(legClickSource) { index: Int -> sendReplay(legClickSink, index) }
  }
}
