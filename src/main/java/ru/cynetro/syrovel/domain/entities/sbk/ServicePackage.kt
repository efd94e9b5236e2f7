/*
 * A service package names its cards through cardIds as plain strings rather than SbkCard objects;
 * all fields are nullable.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class ServicePackage(
    val cardIds: List<String>?,
    val description: String?,
    val image: String?,
    val name: String?,
    val stockGroups: List<StockGroup>?
)
