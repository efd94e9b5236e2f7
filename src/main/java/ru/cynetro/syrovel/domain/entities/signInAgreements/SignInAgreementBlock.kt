/*
 * Groups a nullable title with a non-null list of agreement checkboxes.
 */
package ru.cynetro.syrovel.domain.entities.signInAgreements

data class SignInAgreementBlock(
    val title: String?,
    val checkboxes: List<SignInAgreementBlockChbx>
)
