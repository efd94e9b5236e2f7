/*
 * Serializable entity holding six string settings: client id, scope, state, nonce, response type
 * and uri.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class ZaltaFenConfig(
    val clientId: String,
    val scope: String,
    val state: String,
    val nonce: String,
    val responseType: String,
    val uri: String
) : Entity, Serializable
