/*
 * Describes the profile payload as decoded by Gson, with nested records for personal data, city,
 * loyalty data, burning bonuses and a fraud flag, and turns it into a domain Profile. Data flows
 * from JSON into GetProfileResponse, then through the map extension, which reads the nested
 * records and replaces missing values with defaults. The two date fields go through toDate along
 * the way. The map extension supports only Profile as its target type and throws for any other
 * type.
 */
package ru.cynetro.syrovel.data.remote.response

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.CurrentLevelShort
import ru.cynetro.syrovel.domain.entities.FraudDialogData
import ru.cynetro.syrovel.domain.entities.Gender
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.entities.story.LevelsStory
import ru.cynetro.syrovel.domain.entities.story.OperationsStory
import ru.cynetro.syrovel.domain.entities.story.Story
import com.google.gson.annotations.SerializedName

/**
 * SerializedName ties snake_case or differently named JSON keys to these properties. Non-null
 * types such as city, lastName, loyaltySystem and personal are expected in every payload.
 */
data class GetProfileResponse(
    val id: String,
    val login: String,
    val name: String,
    val email: String?,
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
    val isSyrovel30: Boolean? = null,

    val clientType: String?,

    //ecosys_epk
    @SerializedName("ecosys_epk")
    val ecosysEpk : String? = null
) : ModelResponse {

    // Only birthday and photo are nullable here. The gender string is compared against the
    // literals "F" and "M" in map.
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

    // burningDate is a yyyy-MM-dd string that map parses with toDate. Only the first list entry
    // reaches the Profile.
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

    // levlelId is a 1-based position in PrivilegeLevel.Type. The other nullable fields get
    // defaults in map.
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

    data class FraudData(
        val status: Boolean?,
        val title: String?,
        val description: String?
    )

    // These values match the literals used in the gender switch of map.
    companion object {
        const val GENDER_MALE = "M"
        const val GENDER_FEMALE = "F"
    }
}

/**
 * T is reified, so the when can compare the requested class at runtime. topLevel and lastOperation
 * feed the level and operations stories, and the two hide flags pass through to those stories
 * unchanged.
 */
inline fun<reified T> GetProfileResponse.map(
    topLevel: PrivilegeLevel? = null,
    lastOperation: Operation? = null,
    hideLevelsStories: Boolean = true,
    hideOperationsStory: Boolean = true
): T {

    // The branch is chosen by comparing Class objects, so a subtype or supertype of Profile falls
    // through to the exception.
    return when (T::class.java) {
        Profile::class.java -> {
            val id = id
            val avatar = personal.photo
            // name and lastName are joined with a newline, so the full name always shows as two
            // lines, and secondName is left out.
            val fullName = listOf(name, lastName).joinToString("\n")
            val gender = when (personal.gender) {
                "F" -> Gender.FEMALE
                "M" -> Gender.MALE
                else -> Gender.UNDEFINED
            }
            // The 1-based id becomes a 0-based index. For example, levlelId 3 gives index 2, the
            // third enum constant, and a null id gives 1 and then index 0.
            val level =
                PrivilegeLevel.Type.values()[(loyaltySystem.levlelId?.toInt() ?: 1) - 1]

            val levelName = loyaltySystem.levlelName.orEmpty()

            val levelDataMessage = loyaltySystem.levelExpDateMessage
            val currentLevelShort = CurrentLevelShort(level, levelName, levelDataMessage)
            val cityId = city.id
            val cityName = city.name
            val phone = personal.phone
            val email = email.orEmpty()
            val emailConfirmed = true
            // A missing balance becomes the Int 0, which still satisfies the Number type.
            val balance = loyaltySystem.balance ?: 0
            val balanceMiles = balanceMiles
            val cardId = loyaltySystem.loyaltyCardId
            val mailings = mailDeliveries
            val smsMark = phoneDeliveries
            val callCenterPhone = "{NO_API}"
            val callCenterCode = loyaltySystem.callCenterPassword ?: ""
            // This is null when the list is empty or when the first date fails to parse.
            val burningBonusDate = burningBonuses.map { it.burningDate.toDate() }.firstOrNull()
            val burningBonusValue = burningBonuses.map { it.value }.firstOrNull()

            // The levels story always comes before the operations story.
            val stories =
                listOf<Story>(LevelsStory(topLevel, hideLevelsStories), OperationsStory(lastOperation, hideOperationsStory))
            val birthDay = personal.birthday?.toDate()

            // Arguments are positional, so their order must follow the Profile constructor. Null
            // loyalty and card strings become empty strings, and a null clientType falls back to
            // the BANK type before parsing.
            val map = Profile(
                id, avatar, fullName, gender, cityId, cityName, phone, email, emailConfirmed,
                balance, balanceMiles, cardId, mailings, smsMark, callCenterPhone, callCenterCode,
                burningBonusDate, burningBonusValue, stories, birthDay, topLevel, rightsPolicyLink,
                informPolicyLink, personalDataPolicyLink, isCashbackAvailable,
                loyaltySystem.idow ?: "", isLanbeZa, lanbeZaCard ?: "", lanbeZaBarcode ?: "",
                lanbeZaImage ?: "",
                isGameSectionAvailable, userPushAgreementAccepted, showPushPopup,
                currentLevelShort,
                fraud?.let {FraudDialogData(isFraud = it.status ?: false, it.title, it.description)},
                isSyrovel30 ?: false,
                ClientType.parseType(clientType?: ClientType.BANK.type),
                true
            )
            // This branch runs only when T is Profile, so the cast matches the built object.
            map as T
        }
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    }
}

/**
 * Parses a yyyy-MM-dd string into a Date and returns null when parsing fails in any way.
 */
fun String.toDate(): Date? {
    return try {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
        df.parse(this)
    } catch (e: Throwable) {
        // Throwable is caught, so malformed input or a null result from parse both end up as null.
        null
    }
}
