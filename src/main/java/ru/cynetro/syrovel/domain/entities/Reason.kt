/*
 * Holds one selectable reason; explanation and isChecked are mutable, defaulting to null and
 * false.
 */
package ru.cynetro.syrovel.domain.entities

data class Reason(
    val id: Long,
    val text: String,
    val active: Boolean,
    val sort: Int,
    val isAdditional: Boolean,
    var explanation: String? = null,
    var isChecked: Boolean = false
) : Entity
