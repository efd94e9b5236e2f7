/*
 * Holds a non-null list of message strings and does not implement ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

data class ConvertBonusesWrapper(
    val messages: List<String>
)
