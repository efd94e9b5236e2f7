/*
 * A serializable seance seat with its code, optional sector, row and seat number.
 */
package ru.cynetro.syrovel.domain.entities.impressions

import java.io.Serializable

class SeanceSeat(
    val seanceCode: String,
    val seanceSector: Int?,
    val seanceRow: Int,
    val seanceSeat: Int
) : Serializable
