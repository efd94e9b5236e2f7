/*
 * Map object backed by a native handle that exposes the search result's directory object, its id
 * and its marker position. Each public getter forwards to a private external function, and
 * finalize calls close once the object is collected.
 */
package ru.alneria.sdk.map

public class SearchResultMarkerObject(handle: Long) :
    MapObject(handle) {
    override fun finalize() {
        close()
    }


    /**
     * Объект из справочника, соответствующий объекту поиска.
     */

    public fun getDirectoryObject(): ru.alneria.sdk.Future<ru.alneria.sdk.directory.DirectoryObject> {
        // The directory object comes wrapped in a Future rather than directly.
        return _directoryObject()
    }
    private external fun _directoryObject(): ru.alneria.sdk.Future<ru.alneria.sdk.directory.DirectoryObject>


    /**
     * ID объекта из справочника в поисковой выдаче.
     */

    public fun getId(): ru.alneria.sdk.directory.DirectoryObjectId {
        return _id()
    }
    private external fun _id(): ru.alneria.sdk.directory.DirectoryObjectId


    /**
     * Позиция маркера.
     */

    public fun getMarkerPosition(): ru.alneria.sdk.geometry.GeoPointWithElevation {
        return _markerPosition()
    }
    private external fun _markerPosition(): ru.alneria.sdk.geometry.GeoPointWithElevation

    internal companion object
}
