/*
 * Serializable pairing of a title with a Received value.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class Progress(
    val title: String,
    val received: Received
) : Serializable
