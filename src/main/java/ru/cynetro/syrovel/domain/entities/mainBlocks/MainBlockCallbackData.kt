/*
 * Callback payload of a block type and id, with an optional entity that defaults to null.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.Entity

data class MainBlockCallbackData(
    val type: MainBlockType,
    val id: String,
    val entity: Entity? = null
)
