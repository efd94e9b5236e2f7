/*
 * Sealed base for category variants, so a when over its subclasses can be exhaustive.
 */
package ru.cynetro.syrovel.domain.entities.bonuses.sbercard

sealed class SbercardCategory(
    val id: String?,
    val logo: String?,
    val title: String?,
    val percent: String?
)
