/*
 * Link row of a HowItWorksItem list; its title and URL may be null.
 */
package ru.cynetro.syrovel.domain.entities

class HowItWorksLinkItem(
    val title: String?,
    val url: String?
) : HowItWorksItem()
