/*
 * Sealed root, so when expressions over its subclasses can be exhaustive.
 */
package ru.cynetro.syrovel.domain.entities

sealed class RenreDexItem
