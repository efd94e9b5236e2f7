/*
 * Identifies a conversion source by an id and one of two source types.
 */
package ru.cynetro.syrovel.domain.entities

data class SyrovelSourceConverter(
    val id: Long,
    val code: Type,
) : Entity{
    enum class Type{
        BONUSES, SBERMILES
    }
}
