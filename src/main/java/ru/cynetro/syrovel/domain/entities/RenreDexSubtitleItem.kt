package ru.cynetro.syrovel.domain.entities

/**
 * Same fields as RenreDexDeadlineItem, but a distinct subclass for when branches.
 */
class RenreDexSubtitleItem(val title: String, val text: String?) : RenreDexItem()
