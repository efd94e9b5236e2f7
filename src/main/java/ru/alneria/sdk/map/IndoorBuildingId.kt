/*
 * Wraps a Long identifier in its own type, compared and hashed by value.
 */
package ru.alneria.sdk.map

data class IndoorBuildingId(
    val value: Long
)
