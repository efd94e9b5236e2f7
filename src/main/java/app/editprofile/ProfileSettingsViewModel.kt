package app.editprofile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import app.analytics3.AnalyticsViewModel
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
import kq.splash.SplashFragment
import ru.cynetro.syrovel.data.preferences.Preferences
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

    /** The gender of the loaded profile. */
    private val savedGender = StateRelay(Gender.UNDEFINED)

    /** The gender picked in the open picker; sent on genderChangeSignal. */
    private val pickedGender = StateRelay(Gender.UNDEFINED)

    val genderValue: Observable<Gender>
        get() = pickedGender.observable

    override fun onPause() {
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

        bindEvent(loyaltyCardClickSignal) {
            currentProfile()?.let { sendReplay(showLoyaltyCard, (it.balance ?: 0) to it.loyaltyCardId) }
        }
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
}
