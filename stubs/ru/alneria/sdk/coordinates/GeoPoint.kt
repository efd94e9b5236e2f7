// Stand-in: the bundled map SDK's GeoPoint (ru.alneria.sdk.coordinates): a latitude/longitude pair in degrees.
package ru.alneria.sdk.coordinates

data class GeoPoint(val latitude: Arcdegree, val longitude: Arcdegree) {
    constructor(latitude: Double, longitude: Double) : this(Arcdegree(latitude), Arcdegree(longitude))
}
