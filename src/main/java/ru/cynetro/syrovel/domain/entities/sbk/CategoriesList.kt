/*
 * Pairs two nullable lists of SbkCategory; either list may be null on its own.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class CategoriesList(
    val available: List<SbkCategory>?,
    val enabled: List<SbkCategory>?
)
