/*
 * Row with image, title and subtitle, plus a flag for drawing a divider.
 */
package ru.cynetro.syrovel.domain.entities

class HowItWorksDescriptionItem(
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val showDivider: Boolean
) : HowItWorksItem()
