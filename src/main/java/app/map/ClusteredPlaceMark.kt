/*
 * Places one mark by raw latitude and longitude; isSelected is false unless passed.
 */
package app.map

data class ClusteredPlaceMark(
    val lat: Double,
    val lng: Double,
    val isSelected: Boolean = false,
)
