/*
 * A titled block of entities that all share one item type, usable as both Entity and MainBlock.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.BlockType
import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.ItemType

/**
 * When omitted, indexes defaults to an empty list and id to null.
 */
data class Block(
    val type: BlockType,
    val title: String?,
    val titleIcon: String?,
    val itemsType: ItemType,
    val items: List<Entity>,
    val indexes: List<Long> = listOf(),
    val id: String? = null
) : Entity, MainBlock
