/*
 * Result data of a transfer: the converter, optional card, phone or alias targets, the amount and
 * a default string.
 */
package app.sheets

import ru.cynetro.syrovel.domain.entities.SyrovelConverter

data class SyrovelTransferSuccessResult(
    val converter: SyrovelConverter,
    val targetCardNumber: String?,
    val targetPhone: String?,
    val targetBankCardAlias: String?,
    val value: Float,
    val default: String,
)
