/*
 * Describes one content block: its layout kind, an optional heading and icon, and a typed list of
 * items.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

import ru.cynetro.syrovel.domain.entities.Entity

/**
 * Because it is an Entity, a Block can itself appear in another block's items.
 */
data class Block(
    val type              : BlockType,
    val title             : String?,
    val titleIcon         : String?,
    val itemsType         : ItemType,
    val items             : List<Entity>,
    val indexes           : List<Long> = emptyList(),
    val id                : String? = null
): Entity, MainBlock
