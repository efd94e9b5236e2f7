/*
 * Holds the state for choosing a new password. Two text relays feed a combined check that turns
 * saving on only when both fields are non-empty and equal. submitNewPassword tests the new
 * password against a pattern before it runs the use case with a triple of phone data. The
 * request's load state is watched, and a success logs an analytics event and pushes the sign-in
 * screen. The confirm binding, the state watcher and the combined check are all set up in onPause,
 * so none of them act until it has run.
 */
package app.signin.restore

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.login.SignInFragment
import app.validation.PasswordValidator
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.interactor.signin.SetNewPasswordUseCase

class SetNewPasswordFragment(
    private val setNewPasswordUseCase: SetNewPasswordUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    companion object {}

    // at least 8 characters, no whitespace
    private val passwordRegex = "^(?=\\S+\$).{8,}\$".toRegex()

    val confirmClick = EventRelay<Unit>()
    val finishAction = SharedRelay<Unit>()

    val newPassword = StateRelay<String>()
    val passwordConfirmation = StateRelay<String>()

    val saveEnabled = StateRelay(false)

    val errorState = SharedRelay<PasswordValidator.PasswordChangeError>()
    val requestState = StateHolder<Any>()

    /**
     * The triple's first, second and third values pass to the use case in that order, ahead of the
     * two password values. A failed match only replays WRONG_CHARACTERS on errorState and sends no
     * request; otherwise requestState tracks the result and the subscription is kept for disposal.
     */
    fun submitNewPassword() = Consumer<Triple<String, String, String>> { phoneInfo ->
        if (!passwordRegex.matches(newPassword.value)) {
            sendReplay(errorState, PasswordValidator.PasswordChangeError.WRONG_CHARACTERS)
        } else {
            setNewPasswordUseCase.params(
                    SetNewPasswordUseCase.Params(
                        phoneInfo.first,
                        phoneInfo.second,
                        phoneInfo.third,
                        newPassword.value,
                        passwordConfirmation.value
                    )
                ).subscribe(observeResult(requestState)).addDisposableRef()
        }
    }

    override fun onPause() {
        // Each confirm click replays a finish action to its observers.
        bindEvent(confirmClick) { sendReplay(finishAction, Unit) }

        bindState(requestState.state) {
            // Only SUCCESS acts here; other load states are ignored.
            if (it == LoadState.SUCCESS) {
                trackEvent("Раздел \"Восстановление Пароля\"", "Новый пароль сохранен")
                pushSecondaryRoute(SignInFragment.createScreen())
            }
        }

        // combineLatest emits only after both relays have emitted at least once. "abc" with "abc"
        // gives true, "abc" with "" gives false, and "abc" with "abd" gives false.
        Observable.combineLatest(
                newPassword.observable,
                passwordConfirmation.observable
            ) { newPassword: CharSequence, passwordConfirmation: CharSequence ->
                newPassword.isNotEmpty() && passwordConfirmation.isNotEmpty() && newPassword == passwordConfirmation
            }.subscribe(saveEnabled.consumer()).addDisposableRef()
    }
}
