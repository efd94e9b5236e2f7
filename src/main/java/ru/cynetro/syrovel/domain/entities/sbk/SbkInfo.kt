/*
 * Top-level value pairing a list of cards with a list of service packages; both lists are
 * nullable.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class SbkInfo(
    val cards: List<SbkCard>?,
    val servicePackages: List<ServicePackage>?
)
