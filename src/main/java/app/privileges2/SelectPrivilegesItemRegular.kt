/*
 * Row model for one selectable privilege. Its identity is the id of its itemData: equals ignores
 * selection, grey state, price flag and sort, so rows with the same id compare equal.
 */
package app.privileges2

import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesItem

class SelectPrivilegesItemRegular(
    var isSelected: Boolean,
    var isGray: Boolean = false,
    val isShowPrice: Boolean =false,
    val itemData: PrivilegesItem,
    val sort: Int,
) : SelectPrivilegesItem() {

    override fun equals(other: Any?): Boolean =
        other is SelectPrivilegesItemRegular && itemData.id == other.itemData.id

    /**
     * Matches equals, so changing isSelected or isGray leaves the hash unchanged.
     */
    override fun hashCode(): Int = itemData.id.hashCode()

    override fun toString(): String =
        "SelectPrivelegesItemRegular(" +
            "isSelected=$isSelected, " +
            "isGray=$isGray, " +
            "isShowPrice=$isShowPrice, " +
            "itemData=$itemData, " +
            "sort=$sort" +
            ")"
}
