/*
 * Declares profile operations for reading the profile and balance, changing phone, email, gender,
 * password and avatar, toggling mailing and push consent, and logging out or disconnecting the
 * account. Most change and verify calls emit a String, while the three toggles emit a Boolean.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile

interface ProfileESRepository {

    fun getProfile(): Observable<Profile>

    fun getFullProfile(): Observable<Profile>

    fun updateUserAvatar(): Observable<Profile>

    fun verifyPhone(code: String): Observable<String>

    fun changePhone(phone: String, code: String): Observable<String>

    fun changeEmail(newEmail: String, password: String): Observable<String>

    fun verifyEmail(code: String): Observable<String>

    fun changeGender(gender: String): Observable<String>

    fun changePassword(oldPassword: String, newPassword: String, repeatPassword: String): Observable<String>

    fun changeAvatar(avatar: String): Observable<String>

    fun changePhoneMailing(enabled: Boolean): Observable<Boolean>

    fun changePushesAgreementStatus(enabled: Boolean): Observable<Boolean>

    fun changeEmailMailing(enabled: Boolean): Observable<Boolean>

    fun getBalance(): Observable<Balance>

    fun logoutUser(): Observable<Boolean>

    /**
     * Takes a list of Int reason ids and a free-text comment and emits an Int, and
     * confirmDisconnection is a separate call that takes a code.
     */
    fun disconnectUser(reasonIds: List<Int>, comment: String): Observable<Int>

    fun confirmDisconnection(code: String): Observable<Boolean>

}
