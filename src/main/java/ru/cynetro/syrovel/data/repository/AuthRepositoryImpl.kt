/*
 * Implements AuthRepository over SyrovelApiService. Each method builds a request from its
 * arguments and stored preferences (device id, refresh token, push token), calls the API and maps
 * the response into a domain entity. Every flow that yields a session passes it through
 * handleSession or handleFullData. These call updateToken in doOnNext, so tokens are written to
 * preferences as each item passes. A consumer flow (isConsumer true) also notifies sessionHandler,
 * sets shouldSendEnterAction and marks the user as logged in. Preferences are read when a method
 * is called, not when its Observable is subscribed.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.assembler.SessionAssembler
import ru.cynetro.syrovel.data.observableprops.IsUserLoginObservableProp
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.error.SessionHandler
import ru.cynetro.syrovel.data.remote.request.ChangePasswordWithSmsRequest
import ru.cynetro.syrovel.data.remote.request.LoginAsGuestRequest
import ru.cynetro.syrovel.data.remote.request.LoginByAccessKeyRequest
import ru.cynetro.syrovel.data.remote.request.LoginBySberRequest
import ru.cynetro.syrovel.data.remote.request.LoginRequest
import ru.cynetro.syrovel.data.remote.request.RefreshTokenRequest
import ru.cynetro.syrovel.data.remote.request.RegisterPushTokenRequest
import ru.cynetro.syrovel.data.remote.request.RegistrationRequest
import ru.cynetro.syrovel.data.remote.request.RegistrationRequestV2
import ru.cynetro.syrovel.data.remote.request.RestorePasswordRequest
import ru.cynetro.syrovel.data.remote.request.VerifySmsCodeRequest
import ru.cynetro.syrovel.data.remote.response.LoginBySberResponse
import ru.cynetro.syrovel.data.remote.util.NonceGenerator
import ru.cynetro.syrovel.domain.entities.RegDataOrSession
import ru.cynetro.syrovel.domain.entities.RegistrationAgreements
import ru.cynetro.syrovel.domain.entities.RegistrationData
import ru.cynetro.syrovel.domain.entities.RestorePasswordData
import ru.cynetro.syrovel.domain.entities.ZaltaFenConfig
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlock
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlockChbx
import ru.cynetro.syrovel.domain.helpers.JWTHelper
import ru.cynetro.syrovel.domain.repository.AuthRepository

/**
 * The repository holds no state of its own; all persisted state lives in preferences, and login
 * state goes through sessionHandler and isUserLoginObservableProp.
 */
class AuthRepositoryImpl(
        private val apiService: SyrovelApiService,
        private val preferences: Preferences,
        private val sessionHandler: SessionHandler,
        private val jwtHelper: JWTHelper,
        private val isUserLoginObservableProp: IsUserLoginObservableProp) : AuthRepository {

    override fun registerPushToken(): Observable<Boolean> {
        // An empty token is sent when the pushes agreement is not accepted, and also when it is
        // accepted but no token is stored.
        val token = if (preferences.pushesAgreementAccepted) preferences.pushToken ?: "" else ""
        val request = RegisterPushTokenRequest(token, preferences.deviceId)
        // Any successful response becomes true; API errors reach the subscriber unchanged.
        return apiService.registerPushToken(request).map {
            true
        }
    }

    override fun refreshSession(): Observable<Session> {
        // A missing refresh token is sent as an empty string.
        val request = RefreshTokenRequest(preferences.refreshToken ?: "")
        return apiService.refreshSession(request)
                .map { SessionAssembler().assembly(it.data) }
                .handleSession()
    }

    override fun loginWithCode(phone: String,
                               password: String?,
                               smsCode: String?,
                               loginCode: String?): Observable<VerificationDataAndSession> {
        // The code goes into confirmCode, so it is the same login endpoint that loginVerify uses,
        // with a password in place of a birthdate.
        val request = LoginRequest(phone, password, preferences.deviceId,
                confirmCode = loginCode)
        return apiService.loginMobile(request)
                .map { SessionAssembler().assembly(it.data) }
                .handleFullData(isConsumer = true)
    }

    override fun loginWithBirthdate(phone: String, birthDate: String?): Observable<VerificationDataAndSession> {
        val request = LoginRequest(phone, deviceId = preferences.deviceId, birthdate = birthDate)
        // Not a consumer flow: tokens from the response are stored, but sessionHandler and the
        // login flag are untouched.
        return apiService.loginMobile(request)
                .map { SessionAssembler().assembly(it.data) }
                .handleFullData()
    }

    override fun loginVerify(phone: String, loginCode: String?, birthDate: String?): Observable<VerificationDataAndSession> {
        val request = LoginRequest(phone, deviceId = preferences.deviceId, birthdate = birthDate,
                confirmCode = loginCode)
        // Sends the birthdate and the confirm code together, and is treated as a consumer login.
        return apiService.loginMobile(request)
                .map { SessionAssembler().assembly(it.data) }
                .handleFullData(isConsumer = true)
    }

    override fun restorePassword(phone: String, birthday: String): Observable<RestorePasswordData> {
        val request = RestorePasswordRequest(phone, birthday)
        return apiService.restorePassword(request)
                .map { RestorePasswordData("ololo", 0) }
    }

    override fun changePassword(smsCode: String, phone: String, birthday: String, password: String, passwordConfirmation: String): Observable<Any> {
        val request = ChangePasswordWithSmsRequest(smsCode, phone, birthday, password, passwordConfirmation)
        // Callers get only success or error; the response content is discarded.
        return apiService.changePassword(request).map {
            Any()
        }
    }

    override fun guestLogin(): Observable<Session> {
        val request = LoginAsGuestRequest()
        return apiService.loginAsGuest(request)
                .map { SessionAssembler().assembly(it.data) }
                .handleSession()
    }

    override fun loginBySberbankId(authCode: String): Observable<RegDataOrSession> {
        val request = LoginBySberRequest(authCode, preferences.deviceId)
        return apiService.loginBySber(request)
                .map { it.data }
                .map { response -> map(response) }
                .doOnNext {
                    // Stores the tokens of a returned session without changing the emitted value
                    val authSession = it.session ?: return@doOnNext
                    // Observable.just emits synchronously on subscribe, so updateToken runs with
                    // isConsumer true before the value continues downstream.
                    Observable.just(authSession).handleSession(true).subscribe()
                }
    }

    private fun map(response: LoginBySberResponse): RegDataOrSession {
        return RegDataOrSession(
                response.user?.let {
                    // A missing phone or birth date becomes an empty string, and a missing
                    // agreement becomes false.
                    RegistrationData(it.personalId, it.phone ?: "", it.birthDate ?: "", it.agreement
                            ?: false)
                },
                response.session?.let { SessionAssembler().assembly(it) })
    }

    override fun loginByAccessKey(accessKey: String): Observable<Session> {
        // Each call takes a new nonce from NonceGenerator and sends the currently stored refresh
        // token, or an empty string if none is stored.
        val request = LoginByAccessKeyRequest(preferences.deviceId, NonceGenerator.generateNext(),
                accessKey, preferences.refreshToken ?: "")
        return apiService.loginByAccessKey(request)
                .map {
                    // The role is always CUSTOMER here, not taken from the response, and the
                    // access key is carried into the session.
                    Session(it.data.session.token, it.data.session.refreshToken, Session.Role.CUSTOMER,
                            it.data.session.accessKey)
                }
                .handleSession(isConsumer = true)
    }

    override fun registration(personalId: String, phone: String, birthday: String, agreementAd: Boolean,
                              agreementData: Boolean): Observable<Session> {
        val request = RegistrationRequest(personalId, phone, birthday, agreementAd, agreementData,
                preferences.deviceId)
        // A successful registration logs the user in as a consumer.
        return apiService.registration(request)
                .map { SessionAssembler().assembly(it.data) }
                .handleSession(isConsumer = true)
    }

    override fun registrationConditions(): Observable<RegistrationAgreements> {
        return apiService.registrationConditions()
                .map { it.data.registrationAgreements }
    }

    override fun registrationConditionsV2(): Observable<List<SignInAgreementBlock>> {
        // Null checkboxes become an empty list, and null checkbox text or name becomes an empty
        // string; title, selected and required are copied as is.
        return apiService.registrationRightsV2()
                .map { dto ->
                    dto.data.map {
                        SignInAgreementBlock(it.title,
                                it.checkboxes?.map {
                                    SignInAgreementBlockChbx(it.text ?: "",
                                            it.name ?: "",
                                            it.selected,
                                            it.required)
                                } ?: listOf())
                    }
                }
    }

    override fun registrationV2(personalId: String,
                              phone: String,
                              birthday: String,
                              email: String,
                              agreemnts: LinkedHashMap<String, Boolean>): Observable<Session> {
        // Only accepted agreements are sent, each with the value "1". For example, {ad=true,
        // data=false} becomes {ad="1"}. The HashMap does not keep the insertion order of the
        // incoming LinkedHashMap.
        val map = hashMapOf<String, String>()
        agreemnts.entries.forEach() {
            if (it.value) {
                map.put(it.key, "1")
            }
        }
        val request = RegistrationRequestV2(personalId, phone, birthday, email, preferences.deviceId,
                map
        )
        return apiService.registrationV2(request)
                .map { SessionAssembler().assembly(it.data) }
                .handleSession(isConsumer = true)
    }


    /**
     * Combines the server-provided client id, scope, state, nonce and response type with the URL
     * stored locally in preferences.
     */
    override fun getSberbankIdConfig(): Observable<ZaltaFenConfig> = apiService.sberConfig()
            .map { it.data }
            .map { ZaltaFenConfig(
                    it.clientID,
                    it.scope,
                    it.state,
                    it.nonce,
                    it.responseType,
                    preferences.sbolUrl
            ) }

    /**
     * Same as handleSession, but for responses that wrap an optional session; a null session
     * leaves stored tokens unchanged.
     */
    private fun Observable<VerificationDataAndSession>.handleFullData(isConsumer: Boolean = false): Observable<VerificationDataAndSession> =
            doOnNext { updateToken(it.session, isConsumer) }

    /**
     * Generic over Session subtypes so the emitted type passes through unchanged.
     */
    private fun <T : Session> Observable<T>.handleSession(isConsumer: Boolean = false): Observable<T> =
            doOnNext { updateToken(it, isConsumer) }


    override fun verifySmsCode(smsCode: String, phone: String, birthday: String): Observable<Any> {
        val request = VerifySmsCodeRequest(smsCode, phone, birthday)
        // Callers get only success or error; the response content is discarded.
        return apiService.verifySmsCode(request).map {
            Any()
        }
    }

    /**
     * A null session is a no-op. Token and refresh token are each saved only when non-null, so a
     * response missing one keeps the previously stored value.
     */
    private fun updateToken(session: Session?, isConsumer: Boolean) {
        val token = session?.token
        token?.let { preferences.token = it }
        session?.refreshToken?.let { preferences.refreshToken = it }
        // An empty token is still written to preferences above, but it does not trigger the
        // consumer branch. The JWT parsing needs a non-empty token.
        if (isConsumer && !token.isNullOrEmpty()) {
            // Preferences are updated before this call, so the handler and any login observers see
            // the new tokens already stored.
            sessionHandler.onNewConsumerSession(jwtHelper.parseTokenAsJwt(token))

            preferences.shouldSendEnterAction = true
            isUserLoginObservableProp.setActualValue(true)
        }

    }


}
