package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile

interface ProfileESRepository {

    fun getProfile(): k_2<Profile>

    fun getFullProfile(): k_2<Profile>

    /**
     * Takes no argument, unlike changeAvatar, and returns a whole Profile rather than a string.
     */
    fun updateUserAvatar(): k_2<Profile>

    fun verifyPhone(code: String): k_2<String>

    fun changePhone(phone: String, code: String): k_2<String>

    fun changeEmail(newEmail: String, password: String): k_2<String>

    fun verifyEmail(code: String): k_2<String>

    fun changeGender(gender: String): k_2<String>

    /**
     * The new password is passed twice, once as repeatPassword, alongside the old one.
     */
    fun changePassword(oldPassword: String, newPassword: String, repeatPassword: String): k_2<String>

    fun changeAvatar(avatar: String): k_2<String>

    fun changePhoneMailing(enabled: Boolean): k_2<Boolean>

    fun changePushesAgreementStatus(enabled: Boolean): k_2<Boolean>

    fun changeEmailMailing(enabled: Boolean): k_2<Boolean>

    fun getBalance(): k_2<Balance>

    fun logoutUser(): k_2<Boolean>

    fun disconnectUser(reasonIds: List<Int>, comment: String): k_2<Int>

    fun confirmDisconnection(code: String): k_2<Boolean>

}
