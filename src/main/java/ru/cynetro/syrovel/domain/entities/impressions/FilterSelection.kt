/*
 * Sets whether a filter section allows one choice or several.
 */
package ru.cynetro.syrovel.domain.entities.impressions

enum class FilterSelection {
    SINGLE, MULTIPLE;

    val isSingle: Boolean
        get() = this == SINGLE
}
