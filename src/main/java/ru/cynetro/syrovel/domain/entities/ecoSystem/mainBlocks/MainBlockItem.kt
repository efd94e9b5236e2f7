/*
 * Holds one main-block entry: required text fields, an optional image and price with its prefix,
 * and its MainBlockType.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

import ru.cynetro.syrovel.domain.entities.ecoSystem.Price

data class MainBlockItem(
    val description: String,
    val id: String,
    val image: String?,
    val price: Price?,
    val pricePrefix: String?,
    val title: String,
    val subTitle: String,
    val type: MainBlockType
) : MainBlock
