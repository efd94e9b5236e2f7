/*
 * List row that carries a mutable collapsed flag; equality and hash depend only on that flag, so
 * any two rows with the same flag are equal.
 */
package app.privileges2

class CollapseItem(
    var collapsed: Boolean = true
) : SelectPrivilegesItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollapseItem) return false

        return collapsed == other.collapsed
    }

    override fun hashCode(): Int = if (collapsed) 1 else 0

    override fun toString(): String = "SelectPrivelegesCollapse(isCollapsed=$collapsed)"

}
