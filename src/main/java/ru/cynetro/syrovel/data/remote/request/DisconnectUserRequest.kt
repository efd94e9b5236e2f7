/*
 * Holds Int ids and String text lists; nothing here checks that their sizes match.
 */
package ru.cynetro.syrovel.data.remote.request

data class DisconnectUserRequest(
    val ids: List<Int>,
    val text: List<String>,
)
