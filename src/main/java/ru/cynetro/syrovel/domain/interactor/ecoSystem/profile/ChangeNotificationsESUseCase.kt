/*
 * Sets the email and phone mailing flags together by requesting both changes from the repository
 * and zipping their Boolean answers into one.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ChangeNotificationsESUseCase(private val profileRepository: ProfileESRepository) : UseCase<ChangeNotificationsESUseCase.Params, Boolean>() {
    override fun createObservable(params: Params?): Observable<Boolean> {
        checkNotNull(params) { "ChangeNotificationsESUseCase.Params must not be null" }
        val emailObservable = profileRepository.changeEmailMailing(params.emailNotifications)
        // zip pairs the two results by position, so email true with phone false emits false, and
        // an error from either source ends the combined stream.
        val phoneObservable = profileRepository.changePhoneMailing(params.phoneNotifications)
        // Succeeds only if both mailing changes succeed
        return Observable.zip(emailObservable, phoneObservable, { first: Boolean, second: Boolean -> first && second })
    }

    data class Params(val emailNotifications: Boolean, val phoneNotifications: Boolean)
}
