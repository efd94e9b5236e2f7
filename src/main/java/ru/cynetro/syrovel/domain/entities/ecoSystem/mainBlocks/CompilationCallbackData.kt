/*
 * Pairs a compilation target kind with that target's id.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.mainBlocks

data class CompilationCallbackData constructor(
    val type: CompilationType,
    val id: String
)
