/*
 * Category variant with an optional count pair; shared fields go to SbercardCategory.
 */
package ru.cynetro.syrovel.domain.entities.bonuses.sbercard

class ParentCategory(
    id: String?,
    logo: String?,
    title: String?,
    percent: String?,
    val count: Pair<String, String>?
) : SbercardCategory(
    id,
    logo,
    title,
    percent
)
