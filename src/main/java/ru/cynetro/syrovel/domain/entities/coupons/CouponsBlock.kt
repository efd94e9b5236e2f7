/*
 * Entity grouping child items under a block type and item type; indexes default to empty and id to
 * null.
 */
package ru.cynetro.syrovel.domain.entities.coupons

import ru.cynetro.syrovel.domain.entities.Entity

data class CouponsBlock(
    val type: CouponsBlockType,
    val title: String?,
    val titleIcon: String?,
    val itemsType: CouponsItemType,
    val items: List<Entity>,
    val indexes: List<Long> = emptyList(),
    val id: String? = null
) : Entity
