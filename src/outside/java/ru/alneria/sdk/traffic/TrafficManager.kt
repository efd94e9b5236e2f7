/*
 * Calls into native code for traffic scores, either at one point or for a whole map, through a
 * native-backed handle.
 */
package ru.alneria.sdk.traffic

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Map

class TrafficManager(ptr: Long) : NativeObject(ptr) {
    // The native side fills in the pointer during _constructor.
    constructor(context: Context) : this(0L) {
        _constructor(context)
    }

    private external fun _constructor(context: Context)
    /**
     * Kotlin picks the overload by argument type.
     */
    external fun getScore(point: GeoPoint): TrafficScore
    external fun getScore(map: Map): TrafficScore
}
