/*
 * RenreDexItem subtype with a required title and optional text.
 */
package ru.cynetro.syrovel.domain.entities

class RenreDexDeadlineItem(val title: String, val text: String?) : RenreDexItem()
