/*
 * Bundles two separate converter lists; nothing here links or checks their contents.
 */
package ru.cynetro.syrovel.domain.entities

class SyrovelConverters (
    val list: List<SyrovelConverter>,
    val listForMiles: List<SyrovelConverter>
)
