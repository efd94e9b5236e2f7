/*
 * Wraps a toggle item's image source string, which is non-null.
 */
package ru.cynetro.syrovel.data.toggles.dtos

data class TogglesItemPropertiesImage(val src: String)
