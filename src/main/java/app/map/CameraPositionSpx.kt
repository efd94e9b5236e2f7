/*
 * Holds one map camera state: a GeoPoint2 target plus zoom, azimuth and tilt as floats.
 */
package app.map

data class CameraPositionSpx(
    val target: GeoPoint2,
    val zoom: Float,
    val azimuth: Float,
    val tilt: Float,
)
