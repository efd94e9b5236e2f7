/*
 * Button settings for a toggle item; every field, even enabled, may be null.
 */
package ru.cynetro.syrovel.data.toggles.dtos

data class TogglesItemPropertiesButton(val enabled: Boolean?, val url: String?, val title: String?,
                                       val color: String?)
