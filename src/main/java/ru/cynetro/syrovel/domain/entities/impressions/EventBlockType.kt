/*
 * Lists four kinds of event block, with no behaviour of its own.
 */
package ru.cynetro.syrovel.domain.entities.impressions

enum class EventBlockType {
    EVENTS_BLOCK,
    CINEMA_MAP,
    EVENTS_SLIDER,
    UNNAMED_PAGED_BLOCK,
}
