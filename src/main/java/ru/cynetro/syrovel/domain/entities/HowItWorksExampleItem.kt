/*
 * Row in a HowItWorksItem list holding only a title and subtitle.
 */
package ru.cynetro.syrovel.domain.entities

class HowItWorksExampleItem(
    val title: String,
    val subtitle: String
) : HowItWorksItem()
