package app.editprofile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Patterns
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import app.analytics3.AnalyticsViewModel
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.CustomTabLink
import app.deeplink.toFeatureScreen
import app.deeplink.toIntentScreen
import app.di.bonuses.DisconnectionContainerFragment
import app.di.cities.CitiesFragment
import app.editphone.EditPhoneEsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.signin.restore.ForgotPasswordFragment
import editemail.EditEmailEsFragment
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.Date
import kq.splash.SplashFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.Gender
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeAvatarESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeEmailMailingESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangeGenderESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePhoneMailingESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.ChangePushesAgreementStatusESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.GetProfileESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.LogoutESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyEmailESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.profile.VerifyPhoneESUseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase

/**
 * The settings (edit-profile) screen's model: the profile, gender, avatar, push, fingerprint,
 * location and mailing settings, the policy links, logout and disconnection. The constructor is
 * the one the generated ProfileViewModelFactory calls.
 */
class ProfileSettingsViewModel(
    private val getProfileUseCase: GetProfileESUseCase,
    private val logoutUseCase: LogoutESUseCase,
    private val verifyPhoneUseCase: VerifyPhoneESUseCase,
    private val changePhoneUseCase: ChangePhoneESUseCase,
    private val verifyEmailUseCase: VerifyEmailESUseCase,
    private val changeEmailUseCase: ChangeEmailESUseCase,
    private val changeGenderUseCase: ChangeGenderESUseCase,
    private val changeAvatarUseCase: ChangeAvatarESUseCase,
    private val changePhoneMailingUseCase: ChangePhoneMailingESUseCase,
    private val changeEmailMailingUseCase: ChangeEmailMailingESUseCase,
    private val changePushesAgreementStatusUseCase: ChangePushesAgreementStatusESUseCase,
    private val registerPushTokenUseCase: RegisterPushTokenUseCase,
    private val rtdmHelper: RtdmHelper,
    preferences: Preferences
) : AnalyticsViewModel(preferences) {

    enum class FingerprintAvailability { AVAILABLE, NO_FINGERPRINTS, UNAVAILABLE }

    val profileState = StateHolder<Profile>()
    val avatarState = StateHolder<String>()
    val genderState = StateHolder<String>()
    val pushesState = StateHolder<Boolean>()
    val emailMailingState = StateHolder<Boolean>()
    val phoneMailingState = StateHolder<Boolean>()
    private val logoutState = StateHolder<Boolean>()

    val editAvatarSignal = EventRelay<Unit>()
    val genderClickSignal = EventRelay<Unit>()
    val maleGenderSignal = EventRelay<Unit>()
    val femaleGenderSignal = EventRelay<Unit>()
    val undefinedGenderSignal = EventRelay<Unit>()
    val genderCancelSignal = EventRelay<Unit>()
    val genderChangeSignal = EventRelay<Unit>()
    val cityClickSignal = EventRelay<Unit>()
    val phoneChangedSignal = EventRelay<Unit>()
    val emailClickSignal = EventRelay<Unit>()
    val passwordClickSignal = EventRelay<Unit>()
    val pushesToggleSignal = EventRelay<Unit>()
    val notificationsWarningCloseSignal = EventRelay<Unit>()
    val notificationsEnableSignal = EventRelay<Unit>()
    val fingerprintClickSignal = EventRelay<Unit>()
    val fingerprintToggleSignal = EventRelay<Unit>()
    val locationClickSignal = EventRelay<Unit>()
    val emailMailingToggleSignal = EventRelay<Unit>()
    val phoneMailingToggleSignal = EventRelay<Unit>()
    val informPolicyClickSignal = EventRelay<Unit>()
    val rightsPolicyClickSignal = EventRelay<Unit>()
    val lightExitSignal = EventRelay<Unit>()
    val fullExitSignal = EventRelay<Unit>()
    val lightExitDoneSignal = EventRelay<Unit>()
    val disconnectClickSignal = EventRelay<Unit>()
    val disconnectConfirmSignal = EventRelay<Unit>()
    val disconnectCloseSignal = EventRelay<Unit>()
    val disconnectWithdrawSignal = EventRelay<Unit>()
    val disconnectCancelSignal = EventRelay<Unit>()
    val loyaltyCardClickSignal = EventRelay<Unit>()

    val showAvatarPicker = SharedRelay<Unit>()
    val hideAvatarPicker = SharedRelay<Unit>()
    val showGenderPicker = SharedRelay<Unit>()
    val hideGenderPicker = SharedRelay<Unit>()
    val showNotificationsWarning = SharedRelay<Unit>()
    val hideNotificationsWarning = SharedRelay<Unit>()
    val showFingerprintHint = SharedRelay<Unit>()
    val hideFingerprintHint = SharedRelay<Unit>()
    val showLogoutDialog = SharedRelay<Unit>()
    val hideLogoutDialog = SharedRelay<Unit>()
    val showDisconnectDialog = SharedRelay<Unit>()
    val hideDisconnectDialog = SharedRelay<Unit>()
    val showLoyaltyCard = SharedRelay<Pair<Number, String?>>()
    val messages = SharedRelay<String>()

    val fingerprintStatus = StateRelay<FingerprintAvailability>()
    val fingerprintEnabled = StateRelay(false)
    val locationEnabled = StateRelay(false)
    val pushesAgreementAccepted = StateRelay(preferences.pushesAgreementAccepted)
    val emailMailingEnabled = StateRelay(false)
    val phoneMailingEnabled = StateRelay(false)
    val profileLoaded = StateRelay(false)

    val profileData: Observable<Profile>
        get() = profileState.getData().observable

    // Phone and e-mail change (EditPhoneEsFragment, EditEmailEsFragment): enter the new contact, get
    // a code, enter the code. Both screens share this model with the settings screen.
    enum class EmailError { EMAIL_EMPTY, EMAIL_INCORRECT }

    /** Clears the code field of either screen. */
    val codeInvalidSignal = EventRelay<Unit>()
    /** A code was submitted: the screen hides the keyboard. */
    val phoneInputCompleteSignal = SharedRelay<Unit>()
    val loadingSignal = StateRelay(false)

    val phoneInput = EventRelay<CharSequence>()
    val phoneCode = EventRelay<CharSequence>()
    /** Toolbar back (and the screen's own back events): code step back to the phone step, else close. */
    val profileSubmitSignal = EventRelay<Unit>()
    val emailInputSignal = EventRelay<Unit>()
    /** The done button: sends the phone in the phone step, the code in the code step. */
    val codeSubmitSignal = EventRelay<Unit>()
    /** Keyboard done on the phone field. */
    val codeSecondsSignal = EventRelay<Int>()
    /** Keyboard done on the code field. */
    val timerTickSignal = EventRelay<Int>()
    /** Send the code again. */
    val clearPhoneSignal = EventRelay<Unit>()
    /** The attempts-limit sheet's buttons: back to the phone step. */
    val emailClearSignal = EventRelay<Unit>()
    /** The number-changed sheet's confirm button. */
    val emailConfirmSignal = EventRelay<Unit>()
    /** A code received by SMS. */
    val emailTextSignal = EventRelay<String>()
    val verifyPhoneState = StateHolder<String>()
    val changePhoneState = StateHolder<String>()
    /** True while the code step (waiting for the code) is shown. */
    val phoneTimerActive = StateRelay(false)
    val phoneSent = StateRelay(false)
    /** When the code may be sent again (epoch ms). */
    val phoneDeadline = StateRelay(0L)
    val phoneCodeReady = StateRelay(false)
    /** The code field's text. */
    val emailText = SharedRelay<String>()
    /** Closes the error sheet. */
    val emailLogoutSignal = SharedRelay<Unit>()
    val errorSignal = SharedRelay<ErrorMessage>()
    /** Closes the number-changed sheet. */
    val emailErrorDismissSignal = SharedRelay<Unit>()
    /** Leaves the phone screen. */
    val phoneSavedSignal = SharedRelay<Unit>()
    /** Shows the number-changed sheet (the screen also shows it on a successful change). */
    val phoneOpenSignal = SharedRelay<Unit>()

    val backClicks = EventRelay<Unit>()
    /** The continue button: sends the e-mail. */
    val enterClicks = EventRelay<Unit>()
    val emailRetrySignal = EventRelay<Unit>()
    val emailInput = EventRelay<CharSequence>()
    /** Keyboard done on the e-mail field. */
    val codeEnteredSignal = EventRelay<Int>()
    val verificationCode = EventRelay<String>()
    /** Keyboard done on the code field. */
    val resendSecondsSignal = EventRelay<Int>()
    /** A code received from outside. */
    val phoneInputChangedSignal = EventRelay<String>()
    /** The e-mail-changed sheet's confirm and close buttons. */
    val resendRequestSignal = EventRelay<Unit>()
    val phoneSubmitSignal = EventRelay<Unit>()
    val verifyEmailState = StateHolder<String>()
    val changeEmailState = StateHolder<String>()
    val emailSubmitted = StateRelay(false)
    /** True while the code step is shown. */
    val resendEnabled = StateRelay(false)
    val resendTimerActive = StateRelay(false)
    val resendDeadline = StateRelay(0L)
    /** The code field's text. */
    val emailFormattedSignal = SharedRelay<String>()
    /** Shows the e-mail-changed sheet (the screen also shows it on a successful change). */
    val phoneInputSignal = SharedRelay<Unit>()
    /** Leaves the e-mail screen. */
    val codeSentSignal = SharedRelay<Unit>()
    val emailErrorSignal = SharedRelay<EmailError>()

    private var newPhone = ""
    private var newPhoneCode = ""
    private var newEmail = ""
    private var newEmailCode = ""

    /** The gender of the loaded profile. */
    private val savedGender = StateRelay(Gender.UNDEFINED)

    /** The gender picked in the open picker; sent on genderChangeSignal. */
    private val pickedGender = StateRelay(Gender.UNDEFINED)

    val genderValue: Observable<Gender>
        get() = pickedGender.observable

    /** The settings, phone and e-mail screens share this model (activity scope); each one's creation calls onPause. */
    private var bound = false

    override fun onPause() {
        // The streams are bound once; a second screen on the same model must not double every handler.
        if (bound) return
        bound = true
        bindEvent(editAvatarSignal) { sendReplay(showAvatarPicker, Unit) }

        bindEvent(genderClickSignal) { sendReplay(showGenderPicker, Unit) }
        bindEvent(maleGenderSignal) { sendState(pickedGender, Gender.MALE) }
        bindEvent(femaleGenderSignal) { sendState(pickedGender, Gender.FEMALE) }
        bindEvent(undefinedGenderSignal) { sendState(pickedGender, Gender.UNDEFINED) }
        bindEvent(genderCancelSignal) { sendReplay(hideGenderPicker, Unit) }
        bindEvent(genderChangeSignal) { changeGender(pickedGender.value) }

        bindEvent(cityClickSignal) { pushSecondaryRoute(CitiesFragment.newInstance(CitiesFragment.Behavior.EDIT)) }
        bindEvent(phoneChangedSignal) { pushSecondaryRoute(EditPhoneEsFragment().toFeatureScreen()) }
        bindEvent(emailClickSignal) { pushSecondaryRoute(EditEmailEsFragment.createFragment()) }
        bindEvent(passwordClickSignal) { pushSecondaryRoute(ForgotPasswordFragment().toFeatureScreen()) }

        bindEvent(pushesToggleSignal) {
            // Turning pushes off is sent at once; turning them on first asks through the warning.
            if (pushesAgreementAccepted.value) changePushesAgreement(false)
            else sendReplay(showNotificationsWarning, Unit)
        }
        bindEvent(notificationsEnableSignal) { changePushesAgreement(true) }
        bindEvent(notificationsWarningCloseSignal) { sendReplay(hideNotificationsWarning, Unit) }

        bindEvent(fingerprintClickSignal) {
            val enabled = !fingerprintEnabled.value
            preferences.fingerPrintEnabled = enabled
            sendState(fingerprintEnabled, enabled)
        }
        // Without enrolled fingerprints the row explains how to add one in the system settings.
        bindEvent(fingerprintToggleSignal) { sendReplay(showFingerprintHint, Unit) }
        bindEvent(locationClickSignal) {
            pushSecondaryRoute(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).toIntentScreen())
        }

        bindEvent(emailMailingToggleSignal) {
            changeEmailMailingUseCase.params = ChangeEmailMailingESUseCase.Params(!emailMailingEnabled.value)
            changeEmailMailingUseCase.subscribe(resultObserver(emailMailingState) { sendState(emailMailingEnabled, it) })
                .addDisposableRef()
        }
        bindEvent(phoneMailingToggleSignal) {
            changePhoneMailingUseCase.params = ChangePhoneMailingESUseCase.Params(!phoneMailingEnabled.value)
            changePhoneMailingUseCase.subscribe(resultObserver(phoneMailingState) { sendState(phoneMailingEnabled, it) })
                .addDisposableRef()
        }

        bindEvent(informPolicyClickSignal) { openLink(currentProfile()?.informPolicyLink) }
        bindEvent(rightsPolicyClickSignal) { openLink(currentProfile()?.rightsPolicyLink) }

        bindEvent(lightExitSignal) { sendReplay(showLogoutDialog, Unit) }
        bindEvent(lightExitDoneSignal) { sendReplay(hideLogoutDialog, Unit) }
        bindEvent(fullExitSignal) {
            logoutUseCase.subscribe(resultObserver(logoutState) {
                sendReplay(hideLogoutDialog, Unit)
                // The repository has cleared the session; the start screen decides where to go.
                pushChain(listOf(SplashFragment.Factory.create()))
            }).addDisposableRef()
        }

        bindEvent(disconnectClickSignal) { sendReplay(showDisconnectDialog, Unit) }
        bindEvent(disconnectConfirmSignal) {
            sendReplay(hideDisconnectDialog, Unit)
            pushSecondaryRoute(DisconnectionContainerFragment.create())
        }
        bindEvent(disconnectWithdrawSignal) {
            sendReplay(hideDisconnectDialog, Unit)
            openLink(currentProfile()?.personalDataPolicyLink)
        }
        bindEvent(disconnectCloseSignal) { sendReplay(hideDisconnectDialog, Unit) }
        bindEvent(disconnectCancelSignal) { sendReplay(hideDisconnectDialog, Unit) }

        bindPhoneChange()
        bindEmailChange()

        bindEvent(loyaltyCardClickSignal) {
            currentProfile()?.let { sendReplay(showLoyaltyCard, (it.balance ?: 0) to it.loyaltyCardId) }
        }
    }

    private fun bindPhoneChange() {
        bindEvent(phoneInput) { newPhone = it.filter(Char::isDigit).toString(); updatePhoneReady() }
        bindEvent(phoneCode) { newPhoneCode = it.filter(Char::isDigit).toString(); updatePhoneReady() }
        bindEvent(emailTextSignal) { sendReplay(emailText, it) }
        bindEvent(profileSubmitSignal) { phoneBack() }
        bindEvent(emailInputSignal) { phoneBack() }
        bindEvent(codeSubmitSignal) { if (phoneTimerActive.value) changePhone() else sendPhone() }
        bindEvent(codeSecondsSignal) { sendPhone() }
        bindEvent(timerTickSignal) { changePhone() }
        bindEvent(clearPhoneSignal) { sendPhone() }
        bindEvent(emailClearSignal) {
            sendReplay(emailLogoutSignal, Unit)
            sendState(phoneTimerActive, false)
            updatePhoneReady()
        }
        bindEvent(emailConfirmSignal) {
            sendReplay(emailErrorDismissSignal, Unit)
            reloadProfile()
            sendReplay(phoneSavedSignal, Unit)
        }
        bindEvent(codeInvalidSignal) {
            sendReplay(emailText, "")
            sendReplay(emailFormattedSignal, "")
        }
        listOf(verifyPhoneState, changePhoneState, verifyEmailState, changeEmailState).forEach { holder ->
            holder.state.bindState { sendState(loadingSignal, it == LoadState.LOADING) }
        }
        verifyPhoneState.error.bindReplay { sendReplay(errorSignal, it) }
        changePhoneState.error.bindReplay { sendReplay(errorSignal, it) }
    }

    private fun bindEmailChange() {
        bindEvent(emailInput) { newEmail = it.toString().trim() }
        bindEvent(verificationCode) { newEmailCode = it }
        bindEvent(phoneInputChangedSignal) {
            newEmailCode = it
            sendReplay(emailFormattedSignal, it)
        }
        bindEvent(backClicks) {
            if (resendEnabled.value) sendState(resendEnabled, false) else sendReplay(codeSentSignal, Unit)
        }
        bindEvent(enterClicks) { sendEmail() }
        bindEvent(codeEnteredSignal) { sendEmail() }
        bindEvent(emailRetrySignal) { sendEmail() }
        bindEvent(resendSecondsSignal) { changeEmail() }
        bindEvent(resendRequestSignal) { closeEmailChange() }
        bindEvent(phoneSubmitSignal) { closeEmailChange() }
    }

    /** The phone screen opens on the phone step with nothing sent. */
    fun refreshPhoneTimer() {
        sendState(phoneTimerActive, false)
        sendState(phoneSent, false)
        sendState(phoneDeadline, 0L)
        updatePhoneReady()
    }

    /** The e-mail screen opens on the e-mail step with nothing sent. */
    fun onViewReady() {
        sendState(resendEnabled, false)
        sendState(emailSubmitted, false)
        sendState(resendTimerActive, false)
        sendState(resendDeadline, 0L)
    }

    private fun phoneBack() {
        if (phoneTimerActive.value) {
            sendState(phoneTimerActive, false)
            updatePhoneReady()
        } else sendReplay(phoneSavedSignal, Unit)
    }

    /** A phone has 11 digits (7XXXXXXXXXX); a code is ready once it is not empty. */
    private fun updatePhoneReady() {
        sendState(phoneCodeReady, if (phoneTimerActive.value) newPhoneCode.isNotEmpty() else newPhone.length == 11)
    }

    private fun sendPhone() {
        verifyPhoneUseCase.params = VerifyPhoneESUseCase.Params(newPhone)
        verifyPhoneUseCase.subscribe(resultObserver(verifyPhoneState) {
            sendState(phoneSent, true)
            sendState(phoneTimerActive, true)
            sendState(phoneDeadline, Date().time + RESEND_DELAY_MS)
            updatePhoneReady()
        }).addDisposableRef()
    }

    private fun changePhone() {
        sendReplay(phoneInputCompleteSignal, Unit)
        changePhoneUseCase.params = ChangePhoneESUseCase.Params(newPhone, newPhoneCode)
        changePhoneUseCase.subscribe(resultObserver(changePhoneState) { reloadProfile() }).addDisposableRef()
    }

    private fun sendEmail() {
        val error = when {
            newEmail.isBlank() -> EmailError.EMAIL_EMPTY
            !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches() -> EmailError.EMAIL_INCORRECT
            else -> null
        }
        if (error != null) {
            sendReplay(emailErrorSignal, error)
            return
        }
        verifyEmailUseCase.params = VerifyEmailESUseCase.Params(newEmail)
        verifyEmailUseCase.subscribe(resultObserver(verifyEmailState) {
            sendState(emailSubmitted, true)
            sendState(resendEnabled, true)
            sendState(resendTimerActive, true)
            sendState(resendDeadline, Date().time + RESEND_DELAY_MS)
        }).addDisposableRef()
    }

    private fun changeEmail() {
        sendReplay(phoneInputCompleteSignal, Unit)
        changeEmailUseCase.params = ChangeEmailESUseCase.Params(newEmail, newEmailCode)
        changeEmailUseCase.subscribe(resultObserver(changeEmailState) { reloadProfile() }).addDisposableRef()
    }

    private fun closeEmailChange() {
        reloadProfile()
        sendReplay(codeSentSignal, Unit)
    }

    fun reloadProfile() {
        getProfileUseCase.subscribe(resultObserver(profileState) { profile ->
            sendState(savedGender, profile.gender)
            sendState(pickedGender, profile.gender)
            sendState(emailMailingEnabled, profile.mailDeliveries)
            sendState(phoneMailingEnabled, profile.phoneDeliveries)
            sendState(pushesAgreementAccepted, profile.userPushAgreementAccepted)
        }).addDisposableRef()
    }

    /** Brings the switches in line with the profile and the stored settings. */
    fun syncProfile() {
        sendState(fingerprintEnabled, preferences.fingerPrintEnabled == true)
        sendState(pushesAgreementAccepted, currentProfile()?.userPushAgreementAccepted ?: preferences.pushesAgreementAccepted)
    }

    /** The picker opens on the saved gender, whatever was picked and not sent before. */
    fun syncGender() {
        sendState(pickedGender, savedGender.value)
    }

    fun updateFingerprintStatus(context: Context) {
        val status = when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> FingerprintAvailability.AVAILABLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> FingerprintAvailability.NO_FINGERPRINTS
            else -> FingerprintAvailability.UNAVAILABLE
        }
        sendState(fingerprintStatus, status)
        sendState(fingerprintEnabled, status == FingerprintAvailability.AVAILABLE && preferences.fingerPrintEnabled == true)
        sendState(
            locationEnabled,
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
    }

    fun changeAvatar(avatar: String) {
        sendReplay(hideAvatarPicker, Unit)
        changeAvatarUseCase.params = ChangeAvatarESUseCase.Params(avatar)
        changeAvatarUseCase.subscribe(observeResult(avatarState)).addDisposableRef()
    }

    /** The user was sent to the system settings: the token is sent again once notifications are on. */
    fun requestNotificationPermission() {
        preferences.pushTokenUpdateRequired = true
    }

    /** An empty token tells the server that this device takes no pushes. */
    fun updatePushToken(token: String?) {
        preferences.pushToken = token
        registerPushTokenUseCase.subscribe(createStatusEvent()).addDisposableRef()
    }

    private fun changeGender(gender: Gender) {
        changeGenderUseCase.params = ChangeGenderESUseCase.Params(gender.gender)
        changeGenderUseCase.subscribe(resultObserver(genderState) {
            sendState(savedGender, gender)
            sendReplay(hideGenderPicker, Unit)
            reloadProfile()
        }).addDisposableRef()
    }

    private fun changePushesAgreement(accepted: Boolean) {
        changePushesAgreementStatusUseCase.params = ChangePushesAgreementStatusESUseCase.Params(accepted)
        changePushesAgreementStatusUseCase.subscribe(resultObserver(pushesState) {
            preferences.pushesAgreementAccepted = accepted
            sendState(pushesAgreementAccepted, accepted)
            // Hiding the warning makes the screen check the system permission and send the token.
            sendReplay(hideNotificationsWarning, Unit)
        }).addDisposableRef()
    }

    private fun currentProfile(): Profile? = profileState.getData().let { if (it.hasValue()) it.value else null }

    private fun openLink(link: String?) {
        if (!link.isNullOrBlank()) pushRoute(CustomTabLink(link))
    }

    /** Feeds the holder as observeResult does, then runs onSuccess with the result. */
    private fun <T : Any> resultObserver(holder: StateHolder<T>, onSuccess: (T) -> Unit): Consumer<UseCase.Status<T>> {
        val observer = observeResult(holder)
        return Consumer { status ->
            observer.accept(status)
            if (status is UseCase.Status.Success) onSuccess(status.data)
        }
    }

    companion object {
        /** A new code may be asked for a minute after the last one. */
        private const val RESEND_DELAY_MS = 60_000L
    }
}
