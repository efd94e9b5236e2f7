/*
 * Maps the "rights" block of a registration-conditions response into domain
 * RegistrationAgreements, wrapped as a single Agreement.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.RegistrationAgreements

class ApiRegistrationConditions(
        @SerializedName("rights") private val personal: ApiCondition
) : ModelResponse {

    /**
     * Rebuilt on every read; only the checkbox title goes through getHandledUnicodeSpecials, and
     * the policy text is kept as received.
     */
    val registrationAgreements: RegistrationAgreements
        get() = RegistrationAgreements(
                RegistrationAgreements.Agreement(
                        personal.policyText,
                        personal.checkboxText.getHandledUnicodeSpecials()
                )
        )

    class ApiCondition(
            @SerializedName("text") val policyText: String,
            @SerializedName("title") val checkboxText: String
    )
}
