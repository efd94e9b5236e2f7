/*
 * Sealed base, so a when over its subclasses, such as NoCardsItem, can be exhaustive.
 */
package ru.cynetro.syrovel.domain.entities

sealed class NorleRexItem
