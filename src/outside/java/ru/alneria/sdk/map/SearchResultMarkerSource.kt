package ru.alneria.sdk.map

/**
 * Native-backed marker source, built by createSearchResultMarkerSource or from an existing handle.
 */
public class SearchResultMarkerSource(handle: Long) :
    Source(handle) {
    override fun finalize() {
        close()
    }

    /**
     * Создание источника данных маркеров результатов поиска.
     *
     * @param context Контекст.
     * @param result Результат поиска.
     * @param distance Экранное расстояние.
     * @param zoom Порог подсветки объектов.
     */
    public companion object {
        /**
         * JvmStatic lets Java call the factory directly on SearchResultMarkerSource.
         */
        @JvmStatic
        public external fun createSearchResultMarkerSource(
            context: ru.alneria.sdk.Context,
            result: ru.alneria.sdk.directory.SearchResult,
            distance: ScreenDistance,
            zoom: Zoom
        ): SearchResultMarkerSource
    }


    /**
     * Список объектов, подсвеченных на карте.
     */

    public fun getHighlightedObjects(): List<ru.alneria.sdk.directory.DirectoryObject> {
        // Returns the list as it is now; use getHighlightedObjectsChannel to follow changes.
        return _highlightedObjects()
    }
    private external fun _highlightedObjects(): List<ru.alneria.sdk.directory.DirectoryObject>


    /**
     * Канал подписки на изменение списка подсвеченных объектов.
     */

    public fun getHighlightedObjectsChannel(): ru.alneria.sdk.StatefulChannel<List<ru.alneria.sdk.directory.DirectoryObject>> {
        return _highlightedObjectsChannel()
    }
    private external fun _highlightedObjectsChannel(): ru.alneria.sdk.StatefulChannel<List<ru.alneria.sdk.directory.DirectoryObject>>

    /**
     * Метод установки подсвеченного состояния объекта.
     *
     * @param objects Список объектов.
     * @param highlighted Признак подсветки.
     */
    public external fun setHighlighted(objects: List<ru.alneria.sdk.directory.DirectoryObject>, highlighted: Boolean)
}
