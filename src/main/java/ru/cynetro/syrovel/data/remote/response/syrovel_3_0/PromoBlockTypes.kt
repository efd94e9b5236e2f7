/*
 * Lists promo block kinds: bullet, horizontal, or collapsable text item.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

enum class PromoBlockTypes {
    BulletBlocks,
    HorizontalBlocks,
    CollapsableTextItem
}
