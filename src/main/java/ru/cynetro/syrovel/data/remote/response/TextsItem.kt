/*
 * Holds three related text strings delivered together in a remote response.
 */
package ru.cynetro.syrovel.data.remote.response

data class TextsItem(
    val acceptText: String,
    val beforeConfirm: String,
    val afterConfirm: String
)
