/*
 * Holds the user-profile JSON that Gson deserializes into a ModelResponse. Top-level fields carry
 * identity, contact preferences, policy links and feature flags. The nested types cover personal
 * details, the city, bonuses that expire, loyalty level and fraud status.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

import com.google.gson.annotations.SerializedName

data class GetProfileESResponse(
    val id: String,
    val login: String,
    val name: String,
    val email: String,
    val city: City,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("second_name")
    val secondName: String?,
    @SerializedName("mail_deliveries")
    val mailDeliveries: Boolean,
    @SerializedName("phone_deliveries")
    val phoneDeliveries: Boolean,
    @SerializedName("call_center_pass")
    val callCenterPass: String?,
    val burningBonuses: List<BurningBonuses>,
    val loyaltySystem: LoyaltySystem,
    val personal: Personal,
    val balanceMiles: Number?,
    @SerializedName("rightsPolicy")
    val rightsPolicyLink: String?,
    @SerializedName("informPolicy")
    val informPolicyLink: String?,
    @SerializedName("personalDataPolicy")
    val personalDataPolicyLink: String?,
    val isCashbackAvailable: Boolean,
    @SerializedName("is_sber_club")
    val isLanbeZa: Boolean,
    @SerializedName("sber_club_card")
    val lanbeZaCard: String?,
    @SerializedName("sber_club_ean13")
    val lanbeZaBarcode: String?,
    @SerializedName("sber_club_img")
    val lanbeZaImage: String?,
    @SerializedName("isGameSectionAvailable")
    val isGameSectionAvailable: Boolean? = false,
    @SerializedName("show_sys_push_popup")
    val showPushPopup: Boolean = false,
    @SerializedName("user_push_agr")
    val userPushAgreementAccepted: Boolean = false,
    @SerializedName("fraud")
    val fraud: FraudData? = null,
    val clientType: String,
    @SerializedName("ecosys_epk")
    val ecosysEpk: String? = null
) : ModelResponse {

    // Only birthday and photo are declared nullable, but Gson can still store null in the others
    // if the key is absent.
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

    // Property names must match the JSON keys exactly as spelled, levlelId and levlelName
    // included, because they have no @SerializedName.
    data class LoyaltySystem(
        val idow: String?,
        val balance: Number?,
        val callCenterPassword: String?,
        val pcCode: String,
        val levlelId: Number,
        val levlelName: String,
        val levelExpDateMessage: String?,
        val loyaltyCardId: String?
    )

    // Every field is nullable, and the enclosing fraud field defaults to null.
    data class FraudData(
        val status: Boolean?,
        val title: String?,
        val description: String?
    )
}
