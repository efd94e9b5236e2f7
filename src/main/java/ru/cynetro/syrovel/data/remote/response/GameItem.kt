/*
 * Without SerializedName, Gson matches JSON keys to these property names exactly.
 */
package ru.cynetro.syrovel.data.remote.response

/**
 * stories is typed Any?, so Gson fills it with maps or lists as the JSON shape dictates.
 */
data class GameItem(
  val attempt: Int?,
  val description: String?,
  val id: String?,
  val preview: String?,
  val stories: Any?,
  val title: String?
)
