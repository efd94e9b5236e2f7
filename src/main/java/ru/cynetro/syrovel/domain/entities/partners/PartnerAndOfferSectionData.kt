/*
 * Abstract base for section data, carrying a type string and a total count.
 */
package ru.cynetro.syrovel.domain.entities.partners

abstract class PartnerAndOfferSectionData(open val type: String, open val totalCount: Int)
