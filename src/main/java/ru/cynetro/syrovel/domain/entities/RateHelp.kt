/*
 * A title and text pair, Serializable so Java serialization can pass it along.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class RateHelp(
    val title: String,
    val text: String
) : Serializable
