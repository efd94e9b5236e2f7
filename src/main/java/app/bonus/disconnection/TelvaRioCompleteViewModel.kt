/*
 * Holds the state and actions of the cancelled-bonuses screen. It publishes the stored cancelled
 * count and turns link taps into custom tab routes. On exit, it runs the logout use case and
 * routes to sign-in once that succeeds.
 */
package app.bonus.disconnection

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.login.SignInFragment
import registration4.RegistrationMethod
import registration4.registrationMethods
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.interactor.profile.LogoutUseCase

class TelvaRioCompleteViewModel(private val logoutUseCase: LogoutUseCase, preferences: Preferences) :
  BaseViewModel(preferences) {

  val logoutEvent = SharedRelay<Unit>()
  private val bonusesState = StateRelay<List<RegistrationMethod>>(registrationMethods())
  val canceledBonuses = StateRelay<Int>()
  private val loadingState = StateHolder<Boolean>()
  val urlClicks = EventRelay<String>()
  val exitClicks = EventRelay<Unit>()
  private val doneClicks = EventRelay<Unit>()

  override fun onPause() {
    // Falls back to 0 when the preferences hold no count.
    sendState(canceledBonuses, preferences.canceledBonuses ?: 0)
    bindEvent(doneClicks) { sendReplay(logoutEvent, Unit) }
    bindEvent(urlClicks) { pushSecondaryRoute(CustomTabLink(it)) }
    // The use case reports its progress into loadingState. The subscription below reacts to it, so
    // navigation to sign-in happens only on SUCCESS and every other state is ignored.
    bindEvent(exitClicks) { logoutUseCase.subscribe(observeResult(loadingState)).addDisposableRef() }
    loadingState.state.observable
      .filter { it == BaseViewModel.LoadState.SUCCESS }
      .subscribe { pushSecondaryRoute(SignInFragment.createScreen()) }
      .addDisposableRef()
  }
}
