/*
 * Holds a list of integer ids and a separate list of text strings.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class DisconnectUserESRequest(
    val ids: List<Int>,
    val text: List<String>,
)
