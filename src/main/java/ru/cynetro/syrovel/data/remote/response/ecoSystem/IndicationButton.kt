/*
 * Button data in which every field, including title, color and both URLs, may be absent.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

data class IndicationButton(
  val canonicalUrl: String?,
  val color: String?,
  val title: String?,
  val url: String?
)
