package ru.cynetro.syrovel.data.remote.response

import sa.c_2

data class ServicePackage(
    val cardIds: List<String>?,
    val description: String?,
    val image: String?,
    val name: String?,
    @c_2("stock_groups") val stockGroups: List<StockGroup>?
)
