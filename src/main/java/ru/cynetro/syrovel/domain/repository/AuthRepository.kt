/*
 * Declares the authentication calls, each returning an Observable. Most login paths yield a
 * Session or verification data paired with a session. Two generations of registration and
 * registration conditions exist side by side, and the V2 forms take an SMS code and agreement
 * flags.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.RegDataOrSession
import ru.cynetro.syrovel.domain.entities.RegistrationAgreements
import ru.cynetro.syrovel.domain.entities.RestorePasswordData
import ru.cynetro.syrovel.domain.entities.ZaltaFenConfig
import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.entities.VerificationDataAndSession
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlock

interface AuthRepository {

    /**
     * code is nullable, and sessionId and pushToken default to null, so callers may pass just the
     * login and code.
     */
    fun loginWithCode(login: String, code: String?, sessionId: String? = null, pushToken: String? = null): Observable<VerificationDataAndSession>

    fun loginVerify(login: String, code: String? = null, sessionId: String? = null): Observable<VerificationDataAndSession>

    fun refreshSession(): Observable<Session>

    fun registerPushToken(): Observable<Boolean>

    fun registrationConditions(): Observable<RegistrationAgreements>

    /**
     * Emits Any, so only completion or error carries meaning for callers.
     */
    fun verifySmsCode(code: String, sessionId: String, phone: String): Observable<Any>

    fun loginBySberbankId(sberbankToken: String): Observable<RegDataOrSession>

    fun loginWithBirthdate(login: String, birthdate: String? = null): Observable<VerificationDataAndSession>

    fun registration(phone: String, password: String, name: String, termsAccepted: Boolean, newsAccepted: Boolean): Observable<Session>

    /**
     * agreements is a LinkedHashMap, so the agreement flags keep their insertion order when passed
     * on.
     */
    fun registrationV2(phone: String, password: String, name: String, code: String, agreements: LinkedHashMap<String, Boolean>): Observable<Session>

    /**
     * Takes the access token explicitly, along with the old, new and confirmation passwords and an
     * SMS code. Like verifySmsCode, it emits Any.
     */
    fun changePassword(accessToken: String, oldPassword: String, newPassword: String, confirmPassword: String, smsCode: String): Observable<Any>

    fun guestLogin(): Observable<Session>

    fun getSberbankIdConfig(): Observable<ZaltaFenConfig>

    fun loginByAccessKey(accessKey: String): Observable<Session>

    fun restorePassword(login: String, email: String): Observable<RestorePasswordData>

    fun registrationConditionsV2(): Observable<List<SignInAgreementBlock>>
}
