/*
 * Entity wrapping a list of message strings; the list itself is non-null.
 */
package ru.cynetro.syrovel.domain.entities

data class Messages(
    val items: List<String>
) : Entity
