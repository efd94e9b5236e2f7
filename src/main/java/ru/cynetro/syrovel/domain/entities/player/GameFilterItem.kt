/*
 * Filter item for games that adds nothing to FilterItem.
 */
package ru.cynetro.syrovel.domain.entities.player

class GameFilterItem(
        value: Int? = null,
        name: String? = null,
        isSelected: Boolean = false
) : FilterItem(value, name, isSelected)
