/*
 * Serializable value with a type, url and name; it shares its simple name with java.io.File, so
 * imports must pick the intended one.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.io.Serializable

data class File(
    val type: String,
    val url: String,
    val name: String
) : Serializable
