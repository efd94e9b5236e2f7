/*
 * Implements the profile repository on top of the remote API service. Each change or verify call
 * wraps its arguments in a request object, sends it, and emits either the submitted value or one
 * field of the response. Both profile loads map the server response into a Profile. As a doOnNext
 * side effect they copy selected fields into Preferences, and they may re-register the push token.
 * logoutUser sends an exit event when the user is signed in, then clears stored credentials and
 * city, then publishes the logged-out state.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangeAvatarESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangeEmailESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangeEmailMailingESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangeGenderESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangePasswordESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangePhoneESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangePhoneMailingESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ChangePushesAgreementStatusESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.ConfirmDisconnectionESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.DisconnectUserESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.VerifyEmailESRequest
import ru.cynetro.syrovel.data.remote.request.ecoSystem.VerifyPhoneESRequest
import ru.cynetro.syrovel.data.remote.response.ResponseWrapper
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetProfileESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.toDate
import ru.cynetro.syrovel.data.remote.response.ecoSystem.toDomain
import ru.cynetro.syrovel.data.repository.ProfileRepositoryImpl
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.entities.ecoSystem.FraudDialogData
import ru.cynetro.syrovel.domain.entities.ecoSystem.Gender
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.OperationsESRepository
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

/**
 * This profile repository is backed by SyrovelApiService. Successful profile loads are mirrored
 * into preferences, and logout clears part of them.
 */
class ProfileESRepositoryImpl(private val apiService: SyrovelApiService,
                              private val operationsESRepository: OperationsESRepository,
                              private val preferences: Preferences,
                              private val rtdmHelper: RtdmHelper,
                              private val isUserLoginObservableProp: IsUserLoginObservableProp,
                              private val registerPushTokenUseCase: RegisterPushTokenUseCase,
                              private val loggerWrapper: LoggerWrapper) : ProfileESRepository {
    /**
     * The emitted value is the caller's own argument, not anything read from the response. The
     * response body is ignored, and an API error reaches the subscriber unchanged.
     */
    override fun changeAvatar(avatar: String): Observable<String> {
        val changeAvatarESRequest = ChangeAvatarESRequest(avatar)
        return apiService.changeAvatarES(changeAvatarESRequest).map { avatar }
    }

    override fun changeEmail(email: String, code: String): Observable<String> {
        val changeEmailESRequest = ChangeEmailESRequest(email, code)
        return apiService.changeEmailES(changeEmailESRequest).map { email }
    }

    override fun changeEmailMailing(value: Boolean): Observable<Boolean> {
        val changeEmailMailingESRequest = ChangeEmailMailingESRequest(value)
        return apiService.changeEmailMailingES(changeEmailMailingESRequest).map { value }
    }

    override fun changeGender(value: String): Observable<String> {
        val changeGenderESRequest = ChangeGenderESRequest(value)
        return apiService.changeGenderES(changeGenderESRequest).map { value }
    }

    /**
     * The confirmation is passed through to the server as given; nothing here compares it with
     * newPassword. On success the new password itself is emitted.
     */
    override fun changePassword(oldPassword: String, newPassword: String, newPassword_confirmation: String): Observable<String> {
        val changePasswordESRequest = ChangePasswordESRequest(oldPassword, newPassword, newPassword_confirmation)
        return apiService.changePasswordES(changePasswordESRequest).map { newPassword }
    }

    override fun changePhone(phone: String, code: String): Observable<String> {
        val changePhoneESRequest = ChangePhoneESRequest(phone, code)
        return apiService.changePhoneES(changePhoneESRequest).map { phone }
    }

    override fun changePhoneMailing(value: Boolean): Observable<Boolean> {
        val changePhoneMailingESRequest = ChangePhoneMailingESRequest(value)
        return apiService.changePhoneMailingES(changePhoneMailingESRequest).map { value }
    }

    override fun changePushesAgreementStatus(status: Boolean): Observable<Boolean> {
        val requestBody = ChangePushesAgreementStatusESRequest(status)
        return apiService.changePushesAgreementStatusES(requestBody).map { status }
    }

    /**
     * Unlike the change calls, the result here comes from the server's response, not from the
     * input code.
     */
    override fun confirmDisconnection(code: String): Observable<Boolean> {
        val requestBody = ConfirmDisconnectionESRequest(code)
        return apiService.confirmDisconnectionES(requestBody).map {
            it.data.status
        }
    }

    /**
     * The free-text reason is sent as a one-element list beside the numeric reason ids. The
     * server's expireAfterSeconds value is what the subscriber receives.
     */
    override fun disconnectUser(reasons: List<Int>, reasonText: String): Observable<Int> {
        val requestBody = DisconnectUserESRequest(reasons, listOf(reasonText))
        return apiService.disconnectUserES(requestBody).map {
            it.data.expireAfterSeconds
        }
    }

    override fun getBalance(): Observable<Balance> {
        return apiService.getBalanceES().map { it.data.toDomain() }
    }

    override fun getFullProfile(): Observable<Profile> {
        // The window runs from now back 365 days, which is 365 × 86,400,000 = 31,536,000,000 ms
        // before dateTo. Both timestamps are fixed when this method is called, not when it is
        // subscribed.
        val dateTo = Date(System.currentTimeMillis())
        val dateFrom = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365))
        // deviceId is read from preferences at call time and sent with the request.
        val profileRequest = apiService.getProfileES(preferences.deviceId)
        // Errors from the operations request are turned into a Failure item, so a failed
        // operations load does not fail the zip. An error from the profile request still
        // propagates.
        val operationsStatus =
                operationsESRepository.getOperations(dateFrom, dateTo)
                        .map<UseCase.Status<List<Operation>>> { UseCase.Status.Success(it) }
                        .onErrorReturn { UseCase.Status.Failure(it) }
        // zip pairs the first profile response with the first operations status. If either source
        // completes without emitting, no Profile is produced.
        return Observable.zip(profileRequest, operationsStatus) { profileResponse: ResponseWrapper<GetProfileESResponse>,
                                                          operations: UseCase.Status<List<Operation>> ->
            val (operation, success) = if (operations is UseCase.Status.Success) {
                operations.data.maxByOrNull { op ->
                    op.date?.time
                            ?: Long.MIN_VALUE
                } to true
            } else {
                null to false
            }
            // The mapping below is identical to the one in getProfile, so a change to the Profile
            // fields must be made in both places.
            val data = profileResponse.data
            // Only mapping to Profile is supported
            if (Profile::class != Profile::class) {
                throw RuntimeException("Unknown mapping type: " + Profile::class.java)
            }
            // The display name joins name and last name with a newline, so "A" and "B" become
            // "A\nB". A null balance becomes 0. Only the first burning-bonus entry supplies the
            // date and value, and both are null when the list is empty. Missing card, barcode,
            // image, password and idow become empty strings. A missing fraud block gives null, and
            // a null fraud status counts as false.
            Profile(
                    data.id,
                    data.personal.photo,
                    listOf(data.name, data.lastName).joinToString("\n"),
                    Gender.parseType(data.personal.gender),
                    data.city.name,
                    data.personal.phone,
                    data.email,
                    true,
                    data.loyaltySystem.balance ?: 0,
                    data.balanceMiles,
                    data.loyaltySystem.loyaltyCardId,
                    data.mailDeliveries,
                    data.phoneDeliveries,
                    "{NO_API}",
                    data.loyaltySystem.callCenterPassword ?: "",
                    data.burningBonuses.map { bonuses -> bonuses.burningDate.toDate() }.firstOrNull(),
                    data.burningBonuses.map { bonuses -> bonuses.value }.firstOrNull(),
                    data.personal.birthday?.toDate(),
                    data.rightsPolicyLink,
                    data.informPolicyLink,
                    data.personalDataPolicyLink,
                    data.isCashbackAvailable,
                    data.loyaltySystem.idow ?: "",
                    data.isLanbeZa,
                    data.lanbeZaCard ?: "",
                    data.lanbeZaBarcode ?: "",
                    data.lanbeZaImage ?: "",
                    data.isGameSectionAvailable,
                    data.userPushAgreementAccepted,
                    data.showPushPopup,
                    data.fraud?.let { fraud ->
                        FraudDialogData(fraud.status ?: false, fraud.title, fraud.description)
                    },
                    ClientType.parseType(data.clientType)
            )
        }.doOnNext { setProfilePreferences(it) }
    }

    /**
     * Loads the profile alone, without the operations request. The result passes through the same
     * setProfilePreferences side effect as getFullProfile.
     */
    override fun getProfile(): Observable<Profile> {
        return apiService.getProfileES(preferences.deviceId)
                .map {
                    val data = it.data
                    // Only mapping to Profile is supported
                    if (Profile::class != Profile::class) {
                        throw RuntimeException("Unknown mapping type: " + Profile::class.java)
                    }
                    Profile(
                            data.id,
                            data.personal.photo,
                            listOf(data.name, data.lastName).joinToString("\n"),
                            Gender.parseType(data.personal.gender),
                            data.city.name,
                            data.personal.phone,
                            data.email,
                            true,
                            data.loyaltySystem.balance ?: 0,
                            data.balanceMiles,
                            data.loyaltySystem.loyaltyCardId,
                            data.mailDeliveries,
                            data.phoneDeliveries,
                            "{NO_API}",
                            data.loyaltySystem.callCenterPassword ?: "",
                            data.burningBonuses.map { bonuses -> bonuses.burningDate.toDate() }.firstOrNull(),
                            data.burningBonuses.map { bonuses -> bonuses.value }.firstOrNull(),
                            data.personal.birthday?.toDate(),
                            data.rightsPolicyLink,
                            data.informPolicyLink,
                            data.personalDataPolicyLink,
                            data.isCashbackAvailable,
                            data.loyaltySystem.idow ?: "",
                            data.isLanbeZa,
                            data.lanbeZaCard ?: "",
                            data.lanbeZaBarcode ?: "",
                            data.lanbeZaImage ?: "",
                            data.isGameSectionAvailable,
                            data.userPushAgreementAccepted,
                            data.showPushPopup,
                            data.fraud?.let { fraud ->
                                FraudDialogData(fraud.status ?: false, fraud.title, fraud.description)
                            },
                            ClientType.parseType(data.clientType)
                    )
                }.doOnNext { setProfilePreferences(it) }
    }

    override fun logoutUser(): Observable<Boolean> {
        // Observable.just evaluates isSignedIn() when logoutUser is called, so the branch is
        // chosen by the sign-in state at that moment, not at subscription.
        return Observable.just(preferences.isSignedIn())
                .flatMap { isLoggedIn ->
                    return@flatMap if (isLoggedIn) {
                        // The exit event gets at most one second. A timeout or error is replaced
                        // by false, and the inner stream then completes, so preferences are
                        // cleared on the success, timeout and error paths alike. Every item from
                        // the event is mapped to false, so subscribers only ever see false.
                        rtdmHelper.postRtdmMessage(RtdmHelper.Event.Exit).timeout(1, TimeUnit.SECONDS).map { false }.onErrorReturnItem(false).doOnComplete { clearProfilePreferences() }
                    } else {
                        // When not signed in, no event is sent; the preferences are still cleared
                        // as the single false item passes.
                        Observable.just(false).doOnNext { clearProfilePreferences() }
                    }
                }
                .doOnComplete { isUserLoginObservableProp.setActualValue(false) }
    }

    override fun updateUserAvatar(): Observable<Profile> {
        TODO("not implemented")
    }

    /**
     * Emits the email that was submitted once the request succeeds; the response content is not
     * inspected.
     */
    override fun verifyEmail(email: String): Observable<String> {
        val verifyEmailESRequest = VerifyEmailESRequest(email)
        return apiService.verifyEmailES(verifyEmailESRequest).map { email }
    }

    /**
     * Same pattern as verifyEmail: the submitted phone is emitted after a successful request.
     */
    override fun verifyPhone(phone: String): Observable<String> {
        val verifyPhoneESRequest = VerifyPhoneESRequest(phone)
        return apiService.verifyPhoneES(verifyPhoneESRequest).map { phone }
    }

    /**
     * Credential and location keys are reset, some to null and some to empty strings. The email,
     * phone, policy links and cashback flag written by setProfilePreferences are not touched here.
     */
    private fun clearProfilePreferences() {
        preferences.encodedAccessKey = null
        preferences.encodedPin = null
        preferences.token = null
        preferences.fingerPrintEnabled = null
        preferences.userOwId = ""
        preferences.userId = ""
        preferences.clientType = ""
        preferences.cityPosition = null
        preferences.cityId = ""
        preferences.cityName = ""
    }

    /**
     * Called from doOnNext in both profile loads, so it runs for every emitted Profile before the
     * subscriber receives it.
     */
    private fun setProfilePreferences(profile: Profile) {
        with(preferences) {
            userId = profile.uid
            userOwId = profile.loyaltyOwid
            customerEmail = profile.email.toString()
            customerPhone = profile.phone.toString()
            rightsPolicyLink = profile.rightsPolicyLink
            informPolicyLink = profile.informPolicyLink
            personalDataPolicyLink = profile.personalDataPolicyLink
            clientType = profile.clientType.type
            reverseEnabled = profile.isCashbackAvailable
        }

        // The token is re-registered only when the stored agreement flag differs from the
        // server's. The new flag is stored first, so a repeated load with the same value does
        // nothing. For example, stored false and server true stores true and registers once; the
        // next load with true skips this block.
        if (preferences.pushesAgreementAccepted != profile.userPushAgreementAccepted) {
            preferences.pushesAgreementAccepted = profile.userPushAgreementAccepted
            // The registration is started and subscribed here, runs on the io scheduler, and does
            // not block or alter the profile stream. Its result and any failure are only logged,
            // and the subscription is not kept, so it cannot be cancelled from here.
            registerPushTokenUseCase.createObservable()
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        loggerWrapper.d(ProfileRepositoryImpl::class.java.name, "Push token submited: $it")
                    }, {
                        loggerWrapper.d(ProfileRepositoryImpl::class.java.name, "Push token submit failed: $it")
                    })
        }
    }
}
