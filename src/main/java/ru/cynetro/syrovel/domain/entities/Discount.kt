/*
 * Mutable discount entity whose six fields are all required and non-null.
 */
package ru.cynetro.syrovel.domain.entities

data class Discount(
    var id: Long,
    var logo: String,
    var name: String,
    var sectionCode: String,
    var description: String,
    var cheapest: Int
) : Entity
