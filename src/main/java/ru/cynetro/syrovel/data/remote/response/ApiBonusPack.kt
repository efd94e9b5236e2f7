/*
 * Maps a loosely typed bonus pack response into a BonusPack, dropping null entries and bonuses
 * that map to null.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.BonusPack
import com.google.gson.annotations.SerializedName

data class ApiBonusPack(
    @SerializedName("id") val id: Any?,
    @SerializedName("name") val name: Any?,
    @SerializedName("bonuses") val bonuses: List<ApiBonus?>?
) {

    fun getBonusPack(): BonusPack? {
        return if (getLongId(id) != null){
            BonusPack(
                id = getLongId(id) as Long,
                name = name as? String ?: return null,
                bonuses = bonuses?.mapNotNull { it?.getBonus() } ?: emptyList()
            )
        } else {
            null
        }
    }

}
