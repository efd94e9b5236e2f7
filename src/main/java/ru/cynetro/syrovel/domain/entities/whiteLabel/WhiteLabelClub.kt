/*
 * Serializable value of display strings, a code and a nullable activeTo Date.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.io.Serializable
import java.util.Date

data class WhiteLabelClub constructor(
    val logo: String,
    val title: String,
    val name: String,
    val menu: String,
    val color: String,
    val activeTo: Date?,
    val activeNote: String,
    val code: String
): Serializable{

}
