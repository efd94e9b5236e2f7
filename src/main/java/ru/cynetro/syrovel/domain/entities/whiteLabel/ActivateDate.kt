/*
 * Pairs two Date bounds, from and to; either one may be null.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.util.Date

data class ActivateDate(
        val from: Date?,
        val to: Date?
)
