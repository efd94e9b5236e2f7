/*
 * Pairs the category list and the partner list of an operations statistics result.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.operations

data class OperationStats(
    val categories: List<OperationCategory>,
    val partners: List<OperationPartner>
)
