/*
 * Default and hover image strings, each nullable; as a data class it compares by value.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import java.io.Serializable

data class ImagesResp(
    val default: String?,
    val hover: String?
) : Serializable
