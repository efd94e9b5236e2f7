/*
 * Holds reference dictionaries from a remote flight response as Gson-bound fields, each entry a
 * DictDto. Eight arrive as maps keyed by a string, but stop, baggage and carry-on types arrive as
 * lists, so callers must scan those rather than look them up by key. Every field is nullable, and
 * a key absent from the JSON leaves its field null.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class DictionaryDto(
    @SerializedName("passengers")
    val passengers: Map<String, DictDto>?,
    @SerializedName("cabinClasses")
    val cabinClasses: Map<String, DictDto>?,
    @SerializedName("documentTypes")
    val documentTypes: Map<String, DictDto>?,
    @SerializedName("refundTypes")
    val refundTypes: Map<String, DictDto>?,
    @SerializedName("changeTypes")
    val changeTypes: Map<String, DictDto>?,
    @SerializedName("stopTypes")
    val stopTypes: List<DictDto>?,
    @SerializedName("baggageUnits")
    val baggageUnits: Map<String, DictDto>?,
    @SerializedName("baggageTypes")
    val baggageTypes: List<DictDto>?,
    @SerializedName("carryOnTypes")
    val carryOnTypes: List<DictDto>?,
    @SerializedName("reasonTypes")
    val reasonTypes: Map<String, DictDto>?,
    @SerializedName("insuranceTypes")
    val insuranceTypes: Map<String, DictDto>?
)
