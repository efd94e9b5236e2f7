package ru.cynetro.syrovel.data.repository

import ie.k_2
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

class AuthRepositoryImpl(
        private val apiService: SyrovelApiService,
        private val preferences: Preferences,
        private val sessionHandler: SessionHandler,
        private val jwtHelper: JWTHelper,
        private val isUserLoginObservableProp: IsUserLoginObservableProp) : AuthRepository {

    override fun registerPushToken(): k_2<Boolean> {
        // The request is always sent: if pushes aren't accepted or no token is stored, the token
        // is an empty string, not omitted.
        val token = if (preferences.pushesAgreementAccepted) preferences.pushToken ?: "" else ""
        val request = RegisterPushTokenRequest(token, preferences.deviceId)
        return apiService.registerPushToken(request).g0 {
            true
        }
    }

    override fun refreshSession(): k_2<Session> {
        // With no stored refresh token the call still goes out, carrying an empty string.
        val request = RefreshTokenRequest(preferences.refreshToken ?: "")
        return apiService.refreshSession(request)
                .g0 { SessionAssembler().assembly(it.data) }
                .handleSession()
    }

    override fun loginWithCode(phone: String,
                               password: String?,
                               smsCode: String?,
                               loginCode: String?): k_2<VerificationDataAndSession> {
        // smsCode isn't part of the request; only password and loginCode go with the phone.
        val request = LoginRequest(phone, password, preferences.deviceId,
                confirmCode = loginCode)
        return apiService.loginMobile(request)
                .g0 { SessionAssembler().assembly(it.data) }
                .handleFullData(isConsumer = true)
    }

    override fun loginWithBirthdate(phone: String, birthDate: String?): k_2<VerificationDataAndSession> {
        val request = LoginRequest(phone, deviceId = preferences.deviceId, birthdate = birthDate)
        return apiService.loginMobile(request)
                .g0 { SessionAssembler().assembly(it.data) }
                .handleFullData()
    }

    override fun loginVerify(phone: String, loginCode: String?, birthDate: String?): k_2<VerificationDataAndSession> {
        val request = LoginRequest(phone, deviceId = preferences.deviceId, birthdate = birthDate,
                confirmCode = loginCode)
        return apiService.loginMobile(request)
                .g0 { SessionAssembler().assembly(it.data) }
                .handleFullData(isConsumer = true)
    }

    override fun restorePassword(phone: String, birthday: String): k_2<RestorePasswordData> {
        val request = RestorePasswordRequest(phone, birthday)
        return apiService.restorePassword(request)
                .g0 { RestorePasswordData("ololo", 0) }
    }

    override fun changePassword(smsCode: String, phone: String, birthday: String, password: String, passwordConfirmation: String): k_2<Any> {
        val request = ChangePasswordWithSmsRequest(smsCode, phone, birthday, password, passwordConfirmation)
        return apiService.changePassword(request).g0 {
            Any()
        }
    }

    override fun guestLogin(): k_2<Session> {
        val request = LoginAsGuestRequest()
        // Guest sessions store their tokens but never count as a consumer login.
        return apiService.loginAsGuest(request)
                .g0 { SessionAssembler().assembly(it.data) }
                .handleSession()
    }

    override fun loginBySberbankId(authCode: String): k_2<RegDataOrSession> {
        val request = LoginBySberRequest(authCode, preferences.deviceId)
        return apiService.loginBySber(request)
                .g0 { it.data }
                .g0 { response -> map(response) }
                .K {
                    // Stores the tokens of a returned session without changing the emitted value
                    val authSession = it.session ?: return@K
                    // Passing true makes a Sber session count as a consumer login, like the other
                    // login paths.
                    k_2.f0(authSession).handleSession(true).subscribe()
                }
    }

    /**
     * Either half may be null. Missing user fields become "" and a missing agreement becomes
     * false.
     */
    private fun map(response: LoginBySberResponse): RegDataOrSession {
        return RegDataOrSession(
                response.user?.let {
                    RegistrationData(it.personalId, it.phone ?: "", it.birthDate ?: "", it.agreement
                            ?: false)
                },
                response.session?.let { SessionAssembler().assembly(it) })
    }

    override fun loginByAccessKey(accessKey: String): k_2<Session> {
        // Each call takes a fresh nonce and sends the current refresh token, or "" if there is
        // none.
        val request = LoginByAccessKeyRequest(preferences.deviceId, NonceGenerator.generateNext(),
                accessKey, preferences.refreshToken ?: "")
        return apiService.loginByAccessKey(request)
                .g0 {
                    // The role is always CUSTOMER here, whatever the response contains.
                    Session(it.data.session.token, it.data.session.refreshToken, Session.Role.CUSTOMER,
                            it.data.session.accessKey)
                }
                .handleSession(isConsumer = true)
    }

    override fun registration(personalId: String, phone: String, birthday: String, agreementAd: Boolean,
                              agreementData: Boolean): k_2<Session> {
        val request = RegistrationRequest(personalId, phone, birthday, agreementAd, agreementData,
                preferences.deviceId)
        return apiService.registration(request)
                .g0 { SessionAssembler().assembly(it.data) }
                .handleSession(isConsumer = true)
    }

    override fun registrationConditions(): k_2<RegistrationAgreements> {
        return apiService.registrationConditions()
                .g0 { it.data.registrationAgreements }
    }

    override fun registrationConditionsV2(): k_2<List<SignInAgreementBlock>> {
        return apiService.registrationRightsV2()
                .g0 { dto ->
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
                              agreemnts: LinkedHashMap<String, Boolean>): k_2<Session> {
        val map = hashMapOf<String, String>()
        // Only accepted agreements are sent, each with the value "1"; declined ones are left out.
        // For example, {ad=true, data=false} becomes {ad="1"}.
        agreemnts.entries.forEach() {
            if (it.value) {
                map.put(it.key, "1")
            }
        }
        val request = RegistrationRequestV2(personalId, phone, birthday, email, preferences.deviceId,
                map
        )
        return apiService.registrationV2(request)
                .g0 { SessionAssembler().assembly(it.data) }
                .handleSession(isConsumer = true)
    }


    override fun getSberbankIdConfig(): k_2<ZaltaFenConfig> = apiService.sberConfig()
            .g0 { it.data }
            .g0 { ZaltaFenConfig(
                    it.clientID,
                    it.scope,
                    it.state,
                    it.nonce,
                    it.responseType,
                    preferences.sbolUrl
            ) }

    /**
     * The session inside VerificationDataAndSession may be null, and then nothing is stored.
     */
    private fun k_2<VerificationDataAndSession>.handleFullData(isConsumer: Boolean = false): k_2<VerificationDataAndSession> =
            K { updateToken(it.session, isConsumer) }

    private fun <T : Session> k_2<T>.handleSession(isConsumer: Boolean = false): k_2<T> =
            K { updateToken(it, isConsumer) }


    override fun verifySmsCode(smsCode: String, phone: String, birthday: String): k_2<Any> {
        val request = VerifySmsCodeRequest(smsCode, phone, birthday)
        return apiService.verifySmsCode(request).g0 {
            Any()
        }
    }

    /**
     * A null session changes nothing. The token and refresh token are written separately, so a
     * response without a refresh token keeps the old one.
     */
    private fun updateToken(session: Session?, isConsumer: Boolean) {
        val token = session?.token
        token?.let { preferences.token = it }
        session?.refreshToken?.let { preferences.refreshToken = it }
        // An empty token is still saved above, but it never starts a consumer session; that needs
        // both isConsumer and a non-empty token.
        if (isConsumer && !token.isNullOrEmpty()) {
            // The token must parse as a JWT here, because the handler receives the parsed form,
            // not the raw string.
            sessionHandler.onNewConsumerSession(jwtHelper.parseTokenAsJwt(token))

            preferences.shouldSendEnterAction = true
            isUserLoginObservableProp.setActualValue(true)
        }

    }


}
