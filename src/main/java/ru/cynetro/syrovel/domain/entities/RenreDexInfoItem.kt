/*
 * RenreDexItem subtype carrying only a non-null title.
 */
package ru.cynetro.syrovel.domain.entities

class RenreDexInfoItem(val title: String) : RenreDexItem()
