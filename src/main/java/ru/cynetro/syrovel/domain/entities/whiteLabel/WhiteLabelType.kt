/*
 * Enumerates exactly two white-label kinds, TILE_TYPE and LIST_TYPE.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

enum class WhiteLabelType {
    TILE_TYPE,
    LIST_TYPE
}
