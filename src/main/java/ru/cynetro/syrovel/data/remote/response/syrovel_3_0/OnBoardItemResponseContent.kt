/*
 * Title, description and image URL carried by OnBoardItemResponse.content; all nullable, and the
 * class implements java.io.Serializable.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import java.io.Serializable

data class OnBoardItemResponseContent(
    val title: String?,
    val description: String?,
    val imageUrl: String?
) : Serializable
