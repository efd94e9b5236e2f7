/*
 * Groups two SyrovelConverter lists, list and listForMiles, with no added logic.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

class SyrovelConverters(
    val list: List<SyrovelConverter>,
    val listForMiles: List<SyrovelConverter>
) {}
