/*
 * Serializable value of five strings; equals and copy use all five.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.io.Serializable

data class WhiteLabelCard constructor(
    val code: String,
    val logo: String,
    val background: String,
    val image: String,
    val barcode: String
): Serializable{

}
