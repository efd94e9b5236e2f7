/*
 * Mutable set of optional converter codes, each null until it is assigned.
 */
package ru.cynetro.syrovel.domain.entities

data class ConvertersFilter(
    var milesCode: String? = null,
    var toUserCode: String? = null,
    var rzhdCode: String? = null,
    var sberMilesCode: String? = null,
    var rubsCode: String? = null,
)
