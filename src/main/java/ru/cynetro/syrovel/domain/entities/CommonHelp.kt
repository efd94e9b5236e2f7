/*
 * Holds a serializable help entry: a title and its body text as a list of strings.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class CommonHelp(
    val title: String,
    val text: List<String>,
) : Serializable
