/*
 * Implements the profile repository on top of the remote API service. Each change or verify call
 * sends a request object and, once the service emits, passes along the caller's own value rather
 * than the response. Profile loading maps the server profile response into a `Profile` domain
 * object. The full variant also zips in privilege levels and the last year's operations. Both
 * variants write key profile fields into `Preferences` for every emitted profile. Logout posts an
 * exit event when signed in, clears stored credentials and marks the user as logged out.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.ChangeAvatarRequest
import ru.cynetro.syrovel.data.remote.request.ChangeEmailMailingRequest
import ru.cynetro.syrovel.data.remote.request.ChangeEmailRequest
import ru.cynetro.syrovel.data.remote.request.ChangeGenderRequest
import ru.cynetro.syrovel.data.remote.request.ChangePasswordRequest
import ru.cynetro.syrovel.data.remote.request.ChangePhoneMailingRequest
import ru.cynetro.syrovel.data.remote.request.ChangePhoneRequest
import ru.cynetro.syrovel.data.remote.request.ChangePushesAgreementStatusRequest
import ru.cynetro.syrovel.data.remote.request.ConfirmDisconnectionRequest
import ru.cynetro.syrovel.data.remote.request.DisconnectUserRequest
import ru.cynetro.syrovel.data.remote.request.VerifyEmailRequest
import ru.cynetro.syrovel.data.remote.request.VerifyPhoneRequest
import ru.cynetro.syrovel.data.remote.response.GetProfileResponse
import ru.cynetro.syrovel.data.remote.response.ResponseWrapper
import ru.cynetro.syrovel.data.remote.response.map
import ru.cynetro.syrovel.data.remote.response.toDate
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.CurrentLevelShort
import ru.cynetro.syrovel.domain.entities.FraudDialogData
import ru.cynetro.syrovel.domain.entities.Game
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.entities.GameStory
import ru.cynetro.syrovel.domain.entities.Gender
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.entities.story.LevelsStory
import ru.cynetro.syrovel.domain.entities.story.OperationsStory
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.signin.RegisterPushTokenUseCase
import ru.cynetro.syrovel.domain.repository.OperationsRepository
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository
import ru.cynetro.syrovel.domain.repository.ProfileRepository
import java.util.Date
import java.util.concurrent.TimeUnit

class ProfileRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val operationsRepository: OperationsRepository,
    private val privilegeLevelsRepository: PrivilegeLevelsRepository,
    private val preferences: Preferences,
    private val rtdmHelper: RtdmHelper,
    private val isUserLoginObservableProp: IsUserLoginObservableProp,
    private val registerPushTokenUseCase: RegisterPushTokenUseCase,
    private val loggerWrapper: LoggerWrapper
) : ProfileRepository {

    /**
     * Emits the avatar string that was passed in, not any field of the response, once the service
     * call emits; a service error reaches the subscriber unchanged. The other change and verify
     * methods below follow the same pattern with their own input value.
     */
    override fun changeAvatar(avatar: String): Observable<String> {

        val request = ChangeAvatarRequest(avatar)
        return apiService.changeAvatar(request)
            .map { avatar }
    }

    override fun changeEmail(email: String, code: String): Observable<String> {
        val request = ChangeEmailRequest(email, code)

        return apiService.changeEmail(request)
            .map { email }
    }

    override fun changeEmailMailing(value: Boolean): Observable<Boolean> {
        val request = ChangeEmailMailingRequest(value)

        return apiService.changeEmailMailing(request)
            .map { value }
    }

    override fun changeGender(value: String): Observable<String> {
        val request = ChangeGenderRequest(value)

        return apiService.changeGender(request)
            .map { value }
    }

    /**
     * On success this emits the new password itself; the three values go into the request in the
     * same order as the parameters.
     */
    override fun changePassword(
        oldPassword: String,
        newPassword: String,
        newPassword_confirmation: String
    ): Observable<String> {
        val request = ChangePasswordRequest(oldPassword, newPassword, newPassword_confirmation)

        return apiService.changePassword(request)
            .map { newPassword }
    }

    override fun changePhone(phone: String, code: String): Observable<String> {
        val request = ChangePhoneRequest(phone, code)

        return apiService.changePhone(request)
            .map { phone }
    }

    override fun changePhoneMailing(value: Boolean): Observable<Boolean> {
        val request = ChangePhoneMailingRequest(value)

        return apiService.changePhoneMailing(request)
            .map { value }
    }

    override fun changePushesAgreementStatus(status: Boolean): Observable<Boolean> {

        val request = ChangePushesAgreementStatusRequest(status)
        return apiService.changePushesAgreementStatus(request)
            .map {
                status
            }
    }

    /**
     * Unlike the change methods, the emitted value comes from the response: the status flag inside
     * its data.
     */
    override fun confirmDisconnection(code: String): Observable<Boolean> {
        val request = ConfirmDisconnectionRequest(code)
        return apiService.confirmDisconnection(request)
            .map { it.data.status }
    }

    override fun continueGame(gameId: String): Observable<GameLink> {
        return apiService.continueGame(gameId)
            .map { GameLink(gameId, it.data.link) }
    }

    /**
     * The single free-text reason is wrapped in a one-element list for the request. The emitted
     * number is the expiry in seconds read from the response data.
     */
    override fun disconnectUser(reasons: List<Int>, reasonText: String): Observable<Int> {
        val request = DisconnectUserRequest(reasons, listOf(reasonText))
        return apiService.disconnectUser(request)
            .map {
                return@map it.data.expireAfterSeconds
            }
    }

    override fun getBonusesBalance(): Observable<Balance> {
        return apiService.getPersonalBalance()
            .map {
                return@map it.data.map()
            }
    }

    /**
     * Missing fields fall back to defaults: attempt becomes -1 and the text fields become empty
     * strings, while stories are passed through as received.
     */
    override fun getExactGame(gameId: String): Observable<Game> {
        return apiService.getExactGame(gameId)
            .map {
                return@map Game(
                    attempt = it.data.attempt ?: -1,
                    description = it.data.description ?: "",
                    id = it.data.id ?: "",
                    preview = it.data.preview ?: "",
                    gameStory = it.data.stories,
                    title = it.data.title ?: ""
                )
            }
    }

    /**
     * Emits a profile enriched with the current privilege level and the latest operation. Only a
     * failure of the profile request itself fails this stream, and `zip` emits once one item has
     * arrived from each of the three sources.
     */
    override fun getFullProfile(): Observable<Profile> {
        // The operations window runs from 365 days (364 + 1) before now up to now. Both dates are
        // fixed when this method is called, not when the result is subscribed.
        val currentDate = Date(System.currentTimeMillis())
        val twelveMonthDate = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(364 + 1))

        // Failures of levels or operations are passed on as statuses so the profile still loads
        return Observable.zip(
            apiService.getProfile(preferences.deviceId),
            privilegeLevelsRepository.getPrivilegeLevels()
                .map<UseCase.Status<List<PrivilegeLevel>>> { UseCase.Status.Success(it) }
                .onErrorReturn { UseCase.Status.Failure(it) },
            operationsRepository.getOperations(twelveMonthDate, currentDate)
                .map<UseCase.Status<List<Operation>>> { UseCase.Status.Success(it) }
                .onErrorReturn { UseCase.Status.Failure(it) }
        ) { profileResponse: ResponseWrapper<GetProfileResponse>,
            levels: UseCase.Status<List<PrivilegeLevel>>,
            operations: UseCase.Status<List<Operation>> ->
            val (currentLevel, hasCurrentLevel) = when (levels) {
                is UseCase.Status.Success<List<PrivilegeLevel>> -> levels.data.firstOrNull { children ->
                    children.isCurrentLevel
                } to true
                else -> null to false
            }
            // The latest operation is the one with the greatest date, and operations without a
            // date rank as `Long.MIN_VALUE` so any dated one wins. As with the level above, a
            // successful but empty or unmatched result gives null with the flag still true; the
            // flag is false only when the source failed.
            val (lastTransaction, hasLastTransaction) = when (operations) {
                is UseCase.Status.Success<List<Operation>> -> operations.data.maxByOrNull { operation -> operation.date?.time ?: Long.MIN_VALUE } to true
                else -> null to false
            }

            val photo = profileResponse.data.personal.photo
            // Given name and last name are joined with a newline, so "A" and "B" become "A\nB".
            val name = listOf(profileResponse.data.name, profileResponse.data.lastName).joinToString("\n")
            // Only "F" and "M" are recognised; any other value gives `UNDEFINED`.
            val gender = when (profileResponse.data.personal.gender) {
                "F" -> Gender.FEMALE
                "M" -> Gender.MALE
                else -> Gender.UNDEFINED
            }
            // `levlelId` is treated as one-based: "1" selects the first entry of
            // `PrivilegeLevel.Type.values()`, "3" the third, and a null id falls back to 1. The
            // result therefore depends on the declaration order of that enum.
            val currentLevelShort = CurrentLevelShort(
                PrivilegeLevel.Type.values()[(profileResponse.data.loyaltySystem.levlelId?.toInt()
                    ?: 1) - 1],
                profileResponse.data.loyaltySystem.levlelName ?: "",
                profileResponse.data.loyaltySystem.levelExpDateMessage
            )

            // Stays null when the response has no fraud block; a missing status inside the block
            // counts as false.
            val fraudDialogData = profileResponse.data.fraud?.let {
                FraudDialogData(
                    it.status ?: false,
                    it.title,
                    it.description
                )
            }

            // Built positionally, so the argument order must match the `Profile` constructor. The
            // burning date and burning value are both taken from the first burning-bonus entry and
            // are null when that list is empty.
            Profile(
                profileResponse.data.id,
                photo,
                name,
                gender,
                profileResponse.data.city.id,
                profileResponse.data.city.name,
                profileResponse.data.personal.phone,
                profileResponse.data.email ?: "",
                true,
                profileResponse.data.loyaltySystem.balance
                    ?: 0,
                profileResponse.data.balanceMiles,
                profileResponse.data.loyaltySystem.loyaltyCardId,
                profileResponse.data.mailDeliveries,
                profileResponse.data.phoneDeliveries,
                "{NO_API}",
                profileResponse.data.loyaltySystem.callCenterPassword ?: "",
                profileResponse.data.burningBonuses.map { it.burningDate.toDate() }.firstOrNull(),
                profileResponse.data.burningBonuses.map { it.value }.firstOrNull(),
                listOf(LevelsStory(currentLevel, hasCurrentLevel), OperationsStory(lastTransaction, hasLastTransaction)),
                profileResponse.data.personal.birthday?.toDate(),
                currentLevel,
                profileResponse.data.rightsPolicyLink,
                profileResponse.data.informPolicyLink,
                profileResponse.data.personalDataPolicyLink,
                profileResponse.data.isCashbackAvailable,
                profileResponse.data.loyaltySystem.idow ?: "",
                profileResponse.data.isLanbeZa,
                profileResponse.data.lanbeZaCard ?: "",
                profileResponse.data.lanbeZaBarcode ?: "",
                profileResponse.data.lanbeZaImage ?: "",
                profileResponse.data.isGameSectionAvailable,
                profileResponse.data.userPushAgreementAccepted,
                profileResponse.data.showPushPopup,
                currentLevelShort,
                fraudDialogData,
                profileResponse.data.isSyrovel30 ?: false,
                ClientType.parseType(profileResponse.data.clientType ?: ClientType.BANK.type),
                true
            )
        }
            .doOnNext {
                // Every emitted profile is written to preferences before it reaches the
                // subscriber, which may also trigger push token registration.
                setProfilePreferences(it)
            }
    }

    /**
     * Each game gets the same defaults as in `getExactGame`. Stories that are not a `GameStory`
     * become null through the safe cast.
     */
    override fun getGames(): Observable<List<Game>> {
        return apiService.getGames()
            .map {
                return@map it.data.map { gameNet ->
                    Game(
                        attempt = gameNet.attempt ?: -1,
                        description = gameNet.description ?: "",
                        id = gameNet.id ?: "",
                        preview = gameNet.preview ?: "",
                        gameStory = gameNet.stories as? GameStory,
                        title = gameNet.title ?: ""
                    )
                }
            }
    }

    /**
     * Same mapping as `getFullProfile` but with a single request. The level and operation stories
     * carry null with their flag set to true, and the current level is null.
     */
    override fun getProfile(): Observable<Profile> {
        return apiService.getProfile(preferences.deviceId)
            .map {
                val photo = it.data.personal.photo
                val name = listOf(it.data.name, it.data.lastName).joinToString("\n")
                val gender = when (it.data.personal.gender) {
                    "F" -> Gender.FEMALE
                    "M" -> Gender.MALE
                    else -> Gender.UNDEFINED
                }
                val currentLevelShort = CurrentLevelShort(
                    PrivilegeLevel.Type.values()[(it.data.loyaltySystem.levlelId?.toInt()
                        ?: 1) - 1],
                    it.data.loyaltySystem.levlelName ?: "",
                    it.data.loyaltySystem.levelExpDateMessage
                )

                val fraudDialogData = it.data.fraud?.let {
                    FraudDialogData(
                        it.status ?: false,
                        it.title,
                        it.description
                    )
                }

                return@map Profile(
                    it.data.id,
                    photo,
                    name,
                    gender,
                    it.data.city.id,
                    it.data.city.name,
                    it.data.personal.phone,
                    it.data.email ?: "",
                    true,
                    it.data.loyaltySystem.balance
                        ?: 0,
                    it.data.balanceMiles,
                    it.data.loyaltySystem.loyaltyCardId,
                    it.data.mailDeliveries,
                    it.data.phoneDeliveries,
                    "{NO_API}",
                    it.data.loyaltySystem.callCenterPassword ?: "",
                    it.data.burningBonuses.map { it.burningDate.toDate() }.firstOrNull(),
                    it.data.burningBonuses.map { it.value }.firstOrNull(),
                    listOf(LevelsStory(null, true), OperationsStory(null, true)),
                    it.data.personal.birthday?.toDate(),
                    null,
                    it.data.rightsPolicyLink,
                    it.data.informPolicyLink,
                    it.data.personalDataPolicyLink,
                    it.data.isCashbackAvailable,
                    it.data.loyaltySystem.idow ?: "",
                    it.data.isLanbeZa,
                    it.data.lanbeZaCard ?: "",
                    it.data.lanbeZaBarcode ?: "",
                    it.data.lanbeZaImage ?: "",
                    it.data.isGameSectionAvailable,
                    it.data.userPushAgreementAccepted,
                    it.data.showPushPopup,
                    currentLevelShort,
                    fraudDialogData,
                    it.data.isSyrovel30 ?: false,
                    ClientType.parseType(it.data.clientType ?: ClientType.BANK.type),
                    true
                )
            }
            .doOnNext { setProfilePreferences(it) }
    }

    /**
     * The signed-in state is read once, when this method is called. Whichever branch runs, the
     * emitted value is false, and the login flag is then set to false on each notification.
     */
    override fun logoutUser(): Observable<Boolean> {
        return Observable.just(preferences.isSignedIn())
            .flatMap { signedIn ->
                return@flatMap if (signedIn) {
                    // Waits at most one second for the exit event, and a timeout or error is
                    // turned into false. Preferences are cleared on each notification of this
                    // inner stream, so they are cleared whether the posting succeeded or not.
                    rtdmHelper.postRtdmMessage(RtdmHelper.Event.Exit)
                        .timeout(1, TimeUnit.SECONDS)
                        .map { false }
                        .onErrorReturnItem(false)
                        .doOnEach { clearProfilePreferences() }
                } else {
                    // When not signed in, no event is posted; preferences are still cleared before
                    // the single false item is emitted.
                    Observable.just(false)
                        .doOnNext { clearProfilePreferences() }
                }
            }
            .doOnEach { isUserLoginObservableProp.setActualValue(false) }
    }

    override fun updateUserAvatar(): Observable<Profile> {
        TODO("not implemented")
    }

    /**
     * Emits the email once the verification call emits.
     */
    override fun verifyEmail(email: String): Observable<String> {
        val request = VerifyEmailRequest(email)

        return apiService.verifyEmail(request)
            .map { email }
    }

    /**
     * Emits the phone number once the verification call emits.
     */
    override fun verifyPhone(phone: String): Observable<String> {
        val request = VerifyPhoneRequest(phone)
        return apiService.verifyPhone(request)
            .map { phone }
    }

    /**
     * Resets the stored access key, PIN, token and fingerprint flag, the user identifiers, the
     * client type and the city selection. Nullable fields become null and string fields become
     * empty. It is called from `logoutUser`, and being internal it can also be called from
     * elsewhere in the module.
     */
    internal fun clearProfilePreferences() {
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
     * A new `RecommendationOffersRepositoryImpl` is created on every call; it shares only the API
     * service with this repository.
     */
    override fun getRecommendationOffers(): Observable<List<RecommendationOffer>> =
        RecommendationOffersRepositoryImpl(apiService).getRecommendationOffers()

    /**
     * Copies identity, contact, policy links, client type, feature flags and city from the profile
     * into preferences. It runs inside `doOnNext`, on whatever thread emits the profile.
     */
    private fun setProfilePreferences(it: Profile) {
        preferences.userId = it.uid
        preferences.userOwId = it.loyaltyOwid
        preferences.customerEmail = it.email.toString()
        preferences.customerPhone = it.phone.toString()
        preferences.rightsPolicyLink = it.rightsPolicyLink
        preferences.informPolicyLink = it.informPolicyLink
        preferences.personalDataPolicyLink = it.personalDataPolicyLink
        preferences.clientType = it.clientType.type
        preferences.reverseEnabled = it.isCashbackAvailable
        preferences.isSyrovel30 = it.isSyrovel30
        preferences.cityId = it.cityId.toString()
        preferences.cityName = it.cityName.toString()
        preferences.isLanbeZa = it.isLanbeZa
        // The push token is registered again only when the agreement flag stored locally differs
        // from the server value; the result or the failure is only logged.
        if (preferences.pushesAgreementAccepted != it.userPushAgreementAccepted) {
            preferences.pushesAgreementAccepted = it.userPushAgreementAccepted
            // Registration is subscribed separately on the io scheduler, so the profile stream
            // does not wait for it, and the returned subscription is not kept. The new flag is
            // stored before registering, so a failed registration is not attempted again by later
            // profile loads until the server value changes.
            registerPushTokenUseCase.createObservable()
                .subscribeOn(Schedulers.io())
                .subscribe({ b -> loggerWrapper.d(ProfileRepositoryImpl::class.java.name, "Push token submited: $b") },
                    { e -> loggerWrapper.d(ProfileRepositoryImpl::class.java.name, "Push token submit failed: $e") })
        }
    }
}
