/*
 * Serializable pair of a card id and its meta string, compared by value.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class ReverseCard(val id: String, val meta: String) : Serializable
