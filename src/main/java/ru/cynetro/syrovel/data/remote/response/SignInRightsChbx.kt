/*
 * Holds a checkbox's text and name plus non-null selected and required flags.
 */
package ru.cynetro.syrovel.data.remote.response

data class SignInRightsChbx(
        val text: String?,
        val name: String?,
        val selected: Boolean,
        val required: Boolean
        )
