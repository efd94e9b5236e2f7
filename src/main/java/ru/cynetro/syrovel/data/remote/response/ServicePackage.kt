/*
 * Gson model of a service package; only stockGroups is renamed, from the JSON key stock_groups.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class ServicePackage(
    val cardIds: List<String>?,
    val description: String?,
    val image: String?,
    val name: String?,
    @SerializedName("stock_groups") val stockGroups: List<StockGroup>?
)
