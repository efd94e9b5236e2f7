package ru.cynetro.syrovel.domain.entities

/**
 * Help row of the NorleRexItem list; image code and rules link may be absent.
 */
class HelpItem(
    val title: String,
    val imageCode: FAQImageCode?,
    val rulesLink: String?
) : NorleRexItem()
