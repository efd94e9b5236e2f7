package app.flights.filters

enum class SortType {
    /**
     * Сортировка по цене
     */
    PRICE,

    /**
     * Сортировка по длительности перелета
     */
    DURATION,

    /**
     * No sort chosen; this is the default in FilterAndSortModel.
     */
    UNDEFINED
}
