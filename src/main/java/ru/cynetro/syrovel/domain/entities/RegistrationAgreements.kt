/*
 * Serializable agreements holding one personal agreement, made of its policy text and checkbox
 * label.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

class RegistrationAgreements(
    val personal: Agreement
) : Entity, Serializable {

    class Agreement(val policy: String, val checkBoxText: String) : Serializable
}
