/*
 * Updates the email and phone notification flags together. Two repository streams are built from
 * the two Booleans in Params and zipped into one Boolean stream whose value is true only when both
 * report true.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangeNotificationsUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangeNotificationsUseCase.Params, Boolean>() {

    data class Params(val emailNotifications: Boolean, val phoneNotifications: Boolean)

    override fun createObservable(params: Params?): Observable<Boolean> {
        /**
         * Checked first so that neither repository call is made without params.
         */
        if(params == null) throw IllegalStateException("EmailMailingParams must not be null")

        /**
         * Zip pairs items by position, so each result needs one item from each stream, and an
         * error from either ends the combined stream. For example, true and false give false.
         */
        val changeEmail = profileRepository.changeEmailMailing(params.emailNotifications)
        val changePhone =  profileRepository.changePhoneMailing(params.phoneNotifications)

        // zip both requests; succeeds only if both changes succeeded
        return Observable.zip(changeEmail, changePhone) { b1: Boolean, b2: Boolean -> b1 && b2 }
    }
}
