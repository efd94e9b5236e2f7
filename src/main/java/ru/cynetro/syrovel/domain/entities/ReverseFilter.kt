/*
 * Filter option with a display title and an id that may be null.
 */
package ru.cynetro.syrovel.domain.entities

data class ReverseFilter(val id: String?, val title: String)
