/*
 * Three text strings, Java-serializable as one value.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

data class Texts(
    val acceptText: String,
    val beforeConfirm: String,
    val afterConfirm: String
) : Serializable
