/*
 * Detail item that adds an optional image URL and link URL to its text.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

class HelpDetailItem(
  text: String?,
  val imageUrl: String?,
  val linkUrl: String?
) : UpdateInfoDetailItem(text)
