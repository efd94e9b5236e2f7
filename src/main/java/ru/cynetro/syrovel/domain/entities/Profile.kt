/*
 * Holds one user's profile as an immutable value, combining account, contact, loyalty balance,
 * policy, story and feature-flag data in a single Serializable object.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.util.Date
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.entities.story.Story

/**
 * Being a data class, equals, hashCode and copy compare or copy every constructor property. Java
 * serialization only succeeds if each non-null value held here is serializable at runtime,
 * including the nested types and whatever CharSequence or Number implementations are passed in.
 */
data class Profile(
    val uid: String,
    val avatar: String?,
    val fullName: String,
    val gender: Gender,
    val cityId: CharSequence,
    val cityName: CharSequence,
    val phone: CharSequence,
    val email: CharSequence,
    val isEmailVerified: Boolean,
    val balance: Number?,
    val balanceMiles: Number?,
    val loyaltyCardId: String?,
    val mailDeliveries: Boolean,
    val phoneDeliveries: Boolean,
    val callCenterPhone: String,
    val callCenterPassword: String,
    val bonusesDate: Date?,
    val bonusesDelete: Number?,
    val stories: List<Story>,
    val birthDate: Date?,
    val currentLevel: PrivilegeLevel?,
    val rightsPolicyLink: String?,
    val informPolicyLink: String?,
    val personalDataPolicyLink: String?,
    val isCashbackAvailable: Boolean,
    val loyaltyOwid: String,
    val isLanbeZa: Boolean,
    val lanbeZaCard: String,
    val lanbeZaBarcode: String,
    val lanbeZaImage: String,
    val isGameSectionAvailable: Boolean?,
    val userPushAgreementAccepted: Boolean,
    val showPushPopup: Boolean,
    val currentLevelShort: CurrentLevelShort?,
    val fraudData: FraudDialogData?,
    val isSyrovel30: Boolean,
    val clientType: ClientType,
    val isChatEnabled: Boolean,
) : Serializable
