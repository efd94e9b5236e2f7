/*
 * Pairs the agreement text with a numeric agreement version.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

data class ConfirmationRules(
  val agreementText: String,
  val agreementVersion: Long
)
