/*
 * Password restore body of phone and birthday, typed as CharSequence rather than String.
 */
package ru.cynetro.syrovel.data.remote.request

data class RestorePasswordRequest(
        val phone: CharSequence,
        val birthday: CharSequence
)
