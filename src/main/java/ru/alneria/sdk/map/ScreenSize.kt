/*
 * Holds a width and a height, each defaulting to zero when omitted.
 */
package ru.alneria.sdk.map

data class ScreenSize(
    val width: Int = 0,
    val height: Int = 0
)
