package ru.cynetro.syrovel.domain.entities.impressions

/**
 * Size of a block header, set through EventBlockHeader.style.
 */
enum class EventHeaderStyle {
    /**
     * маленький заголовок
     */
    SMALL,

    /**
     * большой заголовок
     */
    BIG
}
