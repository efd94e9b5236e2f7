package ru.cynetro.syrovel.domain.entities

/**
 * Being a NorleRexItem itself, a block may contain further nested blocks; empty lists are allowed.
 */
data class PrivsBlockWithNestedItems(
    val blockItems: List<NorleRexItem>
) : NorleRexItem()
