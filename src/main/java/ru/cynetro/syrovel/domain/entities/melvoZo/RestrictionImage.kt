/*
 * Immutable record holding an id, names and separate web and mobile image strings.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class RestrictionImage(
    val id: String,
    val ufName: String,
    val ufXmlId: String,
    val ufImageWeb: String,
    val ufImageMobile: String
)
