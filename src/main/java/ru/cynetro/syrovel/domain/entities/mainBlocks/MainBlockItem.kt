/*
 * One item in a main block; image, price and price prefix may be null, while the other fields must
 * not.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

import ru.cynetro.syrovel.domain.entities.Price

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
