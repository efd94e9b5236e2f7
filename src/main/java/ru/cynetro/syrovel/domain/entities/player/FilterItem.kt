/*
 * Open base for filter items, with nullable value and name and a mutable selection flag.
 */
package ru.cynetro.syrovel.domain.entities.player

open class FilterItem(
        val value: Int? = null,
        val name: String? = null,
        var isSelected: Boolean = false
) {
    /**
     * A null value or name prints as "null".
     */
    override fun toString(): String {
        return "value: $value; name: $name: isSelected: $isSelected"
    }
}
