/*
 * Names the block layouts, each paired with a string key held in type.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

enum class BlockType(val type:String) {
    COMPILATION_BLOCK("compilationBlock"),
    ITEMS_BLOCK("itemsBlock"),
    ITEMS_WITH_MAP("itemsWithMap"),
    SMART_BANNER("smartBanner"),
    UNKNOWN("unknown")
}
