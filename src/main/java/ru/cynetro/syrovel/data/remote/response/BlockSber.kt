/*
 * Describes one content block parsed by Gson, where the title property is read from the JSON key
 * "type".
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class BlockSber(
    @SerializedName("type")
    val title: String?,
    val blockType: String?,
    val availableViews: List<String>?,
    val selectedItem: LanbeZaOffer?,
    val offers: List<LanbeZaOffer>,
    val blockCount: Int?
)
