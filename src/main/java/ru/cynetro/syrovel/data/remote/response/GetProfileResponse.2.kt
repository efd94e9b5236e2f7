package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Fields with defaults may be left out by Kotlin callers; the rest, including the nullable
 * clientType, must be passed. isGameSectionAvailable defaults to false but is still nullable, so
 * callers must handle null.
 */
data class GetProfileResponse(
    val id: String,
    val login: String,
    val name: String,
    val email: String?,
    val city: City,
    @c_2("last_name")
    val lastName: String,
    @c_2("second_name")
    val secondName: String?,
    @c_2("mail_deliveries")
    val mailDeliveries: Boolean,
    @c_2("phone_deliveries")
    val phoneDeliveries: Boolean,
    @c_2("call_center_pass")
    val callCenterPass: String?,
    val burningBonuses: List<BurningBonuses>,
    val loyaltySystem: LoyaltySystem,
    val personal: Personal,
    val balanceMiles: Number?,
    @c_2("rightsPolicy")
    val rightsPolicyLink: String?,
    @c_2("informPolicy")
    val informPolicyLink: String?,
    @c_2("personalDataPolicy")
    val personalDataPolicyLink: String?,
    val isCashbackAvailable: Boolean,
    @c_2("is_sber_club")
    val isLanbeZa: Boolean,
    @c_2("sber_club_card")
    val lanbeZaCard: String?,
    @c_2("sber_club_ean13")
    val lanbeZaBarcode: String?,
    @c_2("sber_club_img")
    val lanbeZaImage: String?,
    @c_2("isGameSectionAvailable")
    val isGameSectionAvailable: Boolean? = false,
    @c_2("show_sys_push_popup")
    val showPushPopup: Boolean = false,
    @c_2("user_push_agr")
    val userPushAgreementAccepted: Boolean = false,
    @c_2("fraud")
    val fraud: FraudData? = null,
    val isSyrovel30: Boolean? = null,

    val clientType: String?,

    //ecosys_epk
    @c_2("ecosys_epk")
    val ecosysEpk : String? = null
) : ModelResponse {

    data class Personal(
        val birthday: String?,
        val photo: String?,
        val city: String,
        val country: String,
        val fax: String,
        val gender: String,
        val icq: String,
        val mailbox: String,
        val mobile: String,
        val notes: String,
        val pager: String,
        val phone: String,
        val profession: String,
        val state: String,
        val street: String,
        val www: String,
        val zip: String
    )

    data class BurningBonuses(
        val burningDate: String,
        val value: Number
    )

    data class BurningBonusesValue(
        val rule: String,
        val bonuses: Number
    )

    data class City(
        val id: String,
        val name: String
    )

    data class LoyaltySystem(
        val idow: String?,
        val balance: Number?,
        val callCenterPassword: String?,
        val pcCode: String,
        val levlelId: Number?,
        val levlelName: String?,
        val levelExpDateMessage: String?,
        val loyaltyCardId: String?
    )

    /**
     * Every field is nullable, so a FraudData that is present may still have no status.
     */
    data class FraudData(
        val status: Boolean?,
        val title: String?,
        val description: String?
    )

    companion object {
        /**
         * Values to compare against Personal.gender. That field is a plain String, so other values
         * are not rejected.
         */
        const val GENDER_MALE = "M"
        const val GENDER_FEMALE = "F"
    }
}
