/*
 * Pairs each block kind with a string type value; five kinds, including UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities

enum class BlockType(val type: String) {
    COMPILATION_BLOCK("compilationBlock"),
    ITEMS_BLOCK("itemsBlock"),
    ITEMS_WITH_MAP("itemsWithMap"),
    SMART_BANNER("smartBanner"),
    UNKNOWN("unknown");
}
