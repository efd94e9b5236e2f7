/*
 * Gathers account operations behind RxJava Observables: logout and disconnection, profile and
 * balance reads, games, contact and password changes, avatar and gender updates, and
 * recommendation offers. changePhone and changeEmail take a code beside the new value, which
 * verifyPhone and verifyEmail do not.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.RecommendationOffer
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Game
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.entities.Profile

interface ProfileRepository {

    // Authentication
    fun logoutUser(): Observable<Boolean>
    /**
     * Emits an Int, unlike confirmDisconnection, which takes only a code and emits a Boolean.
     */
    fun disconnectUser(
            statuses: List<Int>,
            phone: String
    ): Observable<Int>
    fun confirmDisconnection(code: String): Observable<Boolean>
    fun getProfile(): Observable<Profile>

    // Profile
    fun getFullProfile(): Observable<Profile>
    fun getBonusesBalance(): Observable<Balance>
    fun getGames(): Observable<List<Game>>
    fun getExactGame(id: String): Observable<Game>
    fun continueGame(id: String): Observable<GameLink>
    /**
     * Takes no image and emits a whole Profile, while changeAvatar takes an image String and emits
     * a String.
     */
    fun updateUserAvatar(): Observable<Profile>

    // Settings
    fun verifyPhone(phone: String): Observable<String>
    fun changePhone(phone: String, code: String): Observable<String>
    fun changePhoneMailing(enabled: Boolean): Observable<Boolean>
    fun verifyEmail(email: String): Observable<String>
    fun changeEmail(email: String, code: String): Observable<String>
    fun changeEmailMailing(enabled: Boolean): Observable<Boolean>
    fun changePushesAgreementStatus(enabled: Boolean): Observable<Boolean>
    /**
     * Matching newPassword against confirmNewPassword is left to the implementation, since an
     * interface holds no logic.
     */
    fun changePassword(
            oldPassword: String,
            newPassword: String,
            confirmNewPassword: String
    ): Observable<String>
    fun changeAvatar(image: String): Observable<String>
    fun changeGender(gender: String): Observable<String>

    /**
     * Same signature as RecommendationOffersRepository.getRecommendationOffers, so one class could
     * implement both.
     */
    fun getRecommendationOffers(): Observable<List<RecommendationOffer>>
}
