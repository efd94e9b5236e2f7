/*
 * Groups operation categories and partners into one value, and either list may be empty.
 */
package ru.cynetro.syrovel.domain.entities.operations

data class OperationStats(
    val categories: List<OperationCategory>,
    val partners: List<OperationPartner>
)
