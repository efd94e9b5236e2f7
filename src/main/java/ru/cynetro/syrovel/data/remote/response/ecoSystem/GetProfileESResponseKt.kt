package ru.cynetro.syrovel.data.remote.response.ecoSystem

import java.text.SimpleDateFormat
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.ecoSystem.ClientType
import ru.cynetro.syrovel.domain.entities.ecoSystem.FraudDialogData
import ru.cynetro.syrovel.domain.entities.ecoSystem.Gender
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation

/**
 * Each call makes its own SimpleDateFormat, so no formatter is shared between threads; runCatching
 * turns a parse failure such as "abc" into null.
 */
fun String.toDate() = runCatching {
    SimpleDateFormat("yyyy-MM-dd", Locale("ru")).parse(this)
}.getOrNull()

/**
 * Callers must name T explicitly; any target other than Profile throws RuntimeException, and the
 * final cast returns the built object as T.
 */
internal inline fun <reified T> GetProfileESResponse.toDomain(operation: Operation? = null, isLanbeZa: Boolean = false): T {
    return when (T::class) {
        Profile::class -> {
            // fullName puts first and last name on separate lines, so "Ivan" and "Petrov" give
            // "Ivan\nPetrov"; only the first burning-bonus entry feeds bonusesDate and
            // bonusesDelete, both null when the list is empty.
            Profile(
                uid = id,
                avatar = personal.photo,
                fullName = listOf(name, lastName).joinToString("\n"),
                gender = Gender.parseType(personal.gender),
                city = city.name,
                phone = personal.phone,
                email = email,
                isEmailVerified = true,
                balance = loyaltySystem.balance ?: 0,
                balanceMiles = balanceMiles,
                loyaltyCardId = loyaltySystem.loyaltyCardId,
                mailDeliveries = mailDeliveries,
                phoneDeliveries = phoneDeliveries,
                callCenterPhone = "{NO_API}",
                callCenterPassword = loyaltySystem.callCenterPassword ?: "",
                bonusesDate = burningBonuses.map { it.burningDate.toDate() }.firstOrNull(),
                bonusesDelete = burningBonuses.map { it.value }.firstOrNull(),
                birthDate = personal.birthday?.toDate(),
                rightsPolicyLink = this.rightsPolicyLink,
                informPolicyLink = this.informPolicyLink,
                personalDataPolicyLink = this.personalDataPolicyLink,
                isCashbackAvailable = this.isCashbackAvailable,
                loyaltyOwid = this.loyaltySystem.idow ?: "",
                isLanbeZa = this.isLanbeZa,
                lanbeZaCard = this.lanbeZaCard ?: "",
                lanbeZaBarcode = this.lanbeZaBarcode ?: "",
                lanbeZaImage = this.lanbeZaImage ?: "",
                isGameSectionAvailable = this.isGameSectionAvailable,
                showPushPopup = this.showPushPopup,
                userPushAgreementAccepted = this.userPushAgreementAccepted,
                clientType = ClientType.parseType(this.clientType),
                fraudData = fraud?.let {
                    // Fraud dialog data exists only when fraud is present; a null status counts as
                    // not fraud.
                    FraudDialogData(
                        isFraud = it.status ?: false,
                        title = it.title,
                        text = it.description
                    )
                }
            )
        }
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    } as T
}
