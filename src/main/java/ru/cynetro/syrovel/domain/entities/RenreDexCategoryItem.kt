/*
 * RenreDexItem subtype holding a non-null title and image URL string.
 */
package ru.cynetro.syrovel.domain.entities

class RenreDexCategoryItem(val title: String, val imageUrl: String) : RenreDexItem()
