/*
 * Pairs a compilation type with an id, compared by value.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

data class CompilationCallbackData(
    val type: CompilationType,
    val id: String
)
