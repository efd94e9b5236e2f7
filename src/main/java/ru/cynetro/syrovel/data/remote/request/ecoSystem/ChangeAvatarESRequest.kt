/*
 * Holds one avatar string as an immutable value with data-class equality.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class ChangeAvatarESRequest(
    val avatar: String
)
