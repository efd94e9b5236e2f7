/*
 * Holds nullable image URL and texts with a list of UpdateInfoDetailItem, which may include
 * subclasses such as SubtitleDetailItem.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class UpdateInfoDetail (
    val imageUrl: String?,
    val title: String?,
    val summary: String?,
    val buttonText: String?,
    val items: List<UpdateInfoDetailItem>
): Serializable {
}
