/*
 * Holds a toggle item's display properties; only the button is required.
 */
package ru.cynetro.syrovel.data.toggles.dtos

data class TogglesItemProperties(val is_mock: Boolean, val title: String?, val description: String?, val image: TogglesItemPropertiesImage?, val button: TogglesItemPropertiesButton)
