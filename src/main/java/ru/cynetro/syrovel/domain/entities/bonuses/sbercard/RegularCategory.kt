/*
 * Shaped like ParentCategory, with an optional count pair, but a distinct type.
 */
package ru.cynetro.syrovel.domain.entities.bonuses.sbercard

class RegularCategory(
    id: String?,
    logo: String?,
    title: String?,
    percent: String?,
    val count: Pair<String, String>?
) : SbercardCategory(id, logo, title, percent)
