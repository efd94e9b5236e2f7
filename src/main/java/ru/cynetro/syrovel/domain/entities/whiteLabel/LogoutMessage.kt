/*
 * Wraps a list of text strings, and an empty list is allowed.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

data class LogoutMessage(
    val text: List<String>
)
