/*
 * Category variant with an optional hint; shared fields go to SbercardCategory.
 */
package ru.cynetro.syrovel.domain.entities.bonuses.sbercard

class ChildCategory(
    id: String?,
    logo: String?,
    title: String?,
    percent: String?,
    val hint: CategoryHintData?
) : SbercardCategory(
    id,
    logo,
    title,
    percent
)
