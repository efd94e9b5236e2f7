/*
 * Describes one agreement checkbox whose mutable selection starts from selectedByDefault.
 */
package ru.cynetro.syrovel.domain.entities.signInAgreements

data class SignInAgreementBlockChbx(
    val text: String,
    val nameInConformation: String,
    val selectedByDefault: Boolean,
    val required: Boolean
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * again at selectedByDefault.
     */
    var selected: Boolean = selectedByDefault
}
