/*
 * Holds one user's account profile as an immutable value: identity and contact details, balances,
 * loyalty card data, delivery and push consent flags, policy links and an optional fraud dialog
 * payload. It implements java.io.Serializable, so every non-null property, including Gender,
 * FraudDialogData and ClientType, must itself be serializable for serialization to succeed.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable
import java.util.Date

/**
 * As a data class, equals and hashCode compare every constructor property, including the nullable
 * ones. The copy function is shallow, so copies share the same Date and Number instances.
 */
data class Profile(
    val uid: String,
    val avatar: String?,
    val fullName: String,
    val gender: Gender,
    val city: CharSequence,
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
    val birthDate: Date?,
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
    val fraudData: FraudDialogData?,
    val clientType: ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
) : Serializable
