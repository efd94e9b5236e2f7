/*
 * Wraps a native handle and exposes the focused indoor building through external calls, both as a
 * one-time read and as a stateful channel.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class IndoorManager(handle: Long) : NativeObject(handle) {
    val focusedBuilding: IndoorBuilding?
        get() = _focusedBuilding()

    val focusedBuildingChannel: StatefulChannel<IndoorBuilding?>
        get() = _focusedBuildingChannel()

    private external fun _focusedBuilding(): IndoorBuilding?

    private external fun _focusedBuildingChannel(): StatefulChannel<IndoorBuilding?>

    companion object {
    }
}
