/*
 * Serializable help entry pairing a title with an ordered list of text lines.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

data class CommonHelp(val title: String, val text: List<String>): Serializable
