/*
 * Request body that carries the new avatar as a single string.
 */
package ru.cynetro.syrovel.data.remote.request

data class ChangeAvatarRequest(
    val avatar: String
)
