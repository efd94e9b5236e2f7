package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPack

data class ApiBonusPack(
    @SerializedName("id") val id : Any?,
    @SerializedName("name") val name : Any?,
    @SerializedName("bonuses") val bonuses : List<ApiBonus?>?)
{
    /**
     * Returns null when getLongId yields no id or the name is not a String. Missing
     * bonuses give an empty list, and null bonuses are dropped.
     */
    fun getBonusPack() = getLongId(id)?.let {
        BonusPack(it, name as? String ?: return@let null, bonuses?.mapNotNull { bonus -> bonus?.bonus } ?: listOf())
    }
}
