/*
 * Detail item that adds an optional subtitle and image URL to its text.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

class HowItWorksDetailItem(
  text: String?,
  val subtitle: String?,
  val imageUrl: String?
) : UpdateInfoDetailItem(text)
