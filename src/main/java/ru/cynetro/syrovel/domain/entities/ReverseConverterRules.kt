package ru.cynetro.syrovel.domain.entities

/**
 * Not a data class, so equality is by reference, and every field may be null.
 */
class ReverseConverterRules(
    val title: String?,
    val text: String?,
    val documentUrl: String?
)
