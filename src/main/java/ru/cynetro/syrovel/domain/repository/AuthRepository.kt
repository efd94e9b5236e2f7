package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.RegDataOrSession
import ru.cynetro.syrovel.domain.entities.RegistrationAgreements
import ru.cynetro.syrovel.domain.entities.RestorePasswordData
import ru.cynetro.syrovel.domain.entities.ZaltaFenConfig
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlock

interface AuthRepository {

    /**
     * Only login is required; code may be null, and sessionId and pushToken default to null.
     */
    fun loginWithCode(login: String, code: String?, sessionId: String? = null, pushToken: String? = null): k_2<VerificationDataAndSession>

    /**
     * Same result type as loginWithCode, but without a push token.
     */
    fun loginVerify(login: String, code: String? = null, sessionId: String? = null): k_2<VerificationDataAndSession>

    fun refreshSession(): k_2<Session>

    fun registerPushToken(): k_2<Boolean>

    fun registrationConditions(): k_2<RegistrationAgreements>

    /**
     * The result is typed Any, so only success or failure is meaningful.
     */
    fun verifySmsCode(code: String, sessionId: String, phone: String): k_2<Any>

    fun loginBySberbankId(sberbankToken: String): k_2<RegDataOrSession>

    fun loginWithBirthdate(login: String, birthdate: String? = null): k_2<VerificationDataAndSession>

    fun registration(phone: String, password: String, name: String, termsAccepted: Boolean, newsAccepted: Boolean): k_2<Session>

    /**
     * LinkedHashMap keeps agreement keys in insertion order, each mapped to its accepted flag.
     */
    fun registrationV2(phone: String, password: String, name: String, code: String, agreements: LinkedHashMap<String, Boolean>): k_2<Session>

    /**
     * Needs the new password twice plus an SMS code; the access token is passed explicitly.
     */
    fun changePassword(accessToken: String, oldPassword: String, newPassword: String, confirmPassword: String, smsCode: String): k_2<Any>

    fun guestLogin(): k_2<Session>

    fun getSberbankIdConfig(): k_2<ZaltaFenConfig>

    fun loginByAccessKey(accessKey: String): k_2<Session>

    fun restorePassword(login: String, email: String): k_2<RestorePasswordData>

    fun registrationConditionsV2(): k_2<List<SignInAgreementBlock>>
}
