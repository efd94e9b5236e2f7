/*
 * Exposes a native road event service to Kotlin. The secondary constructor obtains a native
 * pointer from an SDK context. Each create method passes a point and optional text, plus the
 * affected lanes for accidents, road works and other events, and returns a Future with the add
 * result.
 */
package ru.alneria.sdk.road_events

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import java.util.EnumSet

class RoadEventManager(pointer: NativePointer) : NativeObject(pointer) {
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): NativePointer
    }

    constructor(context: Context) : this(_constructor(context))

    external fun createAccident(point: GeoPoint, lanes: EnumSet<Lane>, text: String?): Future<AddEventResult>
    external fun createCamera(point: GeoPoint, text: String?): Future<AddEventResult>
    external fun createOther(point: GeoPoint, lanes: EnumSet<Lane>, text: String?): Future<AddEventResult>
    external fun createRoadRestriction(point: GeoPoint, text: String?): Future<AddEventResult>
    external fun createRoadWorks(point: GeoPoint, lanes: EnumSet<Lane>, text: String?): Future<AddEventResult>
    external fun createComment(point: GeoPoint, text: String?): Future<AddEventResult>
}
