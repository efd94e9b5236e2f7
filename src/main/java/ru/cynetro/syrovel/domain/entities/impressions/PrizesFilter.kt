/*
 * Modes for loading prizes: received, possible, or more.
 */
package ru.cynetro.syrovel.domain.entities.impressions

enum class PrizesFilter {
    LOAD_RECEIVED,
    LOAD_POSSIBLE,
    LOAD_MORE
}
