package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * All fields are nullable, so any dictionary may be missing. Stop, baggage and carry-on types are
 * lists; the rest are string-keyed maps.
 */
data class DictionaryDto(
    @c_2("passengers")
    val passengers: Map<String, DictDto>?,
    @c_2("cabinClasses")
    val cabinClasses: Map<String, DictDto>?,
    @c_2("documentTypes")
    val documentTypes: Map<String, DictDto>?,
    @c_2("refundTypes")
    val refundTypes: Map<String, DictDto>?,
    @c_2("changeTypes")
    val changeTypes: Map<String, DictDto>?,
    @c_2("stopTypes")
    val stopTypes: List<DictDto>?,
    @c_2("baggageUnits")
    val baggageUnits: Map<String, DictDto>?,
    @c_2("baggageTypes")
    val baggageTypes: List<DictDto>?,
    @c_2("carryOnTypes")
    val carryOnTypes: List<DictDto>?,
    @c_2("reasonTypes")
    val reasonTypes: Map<String, DictDto>?,
    @c_2("insuranceTypes")
    val insuranceTypes: Map<String, DictDto>?
)
