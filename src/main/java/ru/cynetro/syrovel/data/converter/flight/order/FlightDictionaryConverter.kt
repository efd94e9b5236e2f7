/*
 * Turns the flight dictionary DTO into the domain FlightDictionary. Each field is converted
 * separately, and a null field stays null through ?. rather than becoming an empty collection.
 * Map-shaped fields keep their keys, and only the values are converted through
 * convertDictMapEntry. List-shaped fields are converted element by element with convertDict.
 */
package ru.cynetro.syrovel.data.converter.flight.order

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.DictDto
import ru.cynetro.syrovel.data.remote.dto.flight.DictionaryDto
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightDictionary

object FlightDictionaryConverter : SimpleConverter<DictionaryDto, FlightDictionary>({ dto ->
    FlightDictionary(
        passengers = dto.passengers?.mapValues(FlightDictionaryConverter::convertDictMapEntry),
        cabinClasses = dto.cabinClasses?.mapValues(FlightDictionaryConverter::convertDictMapEntry),
        documentTypes = dto.documentTypes?.mapValues(FlightDictionaryConverter::convertDictMapEntry),
        refundTypes = dto.refundTypes?.mapValues(FlightDictionaryConverter::convertDictMapEntry),
        changeTypes = dto.changeTypes?.mapValues(FlightDictionaryConverter::convertDictMapEntry),
        stopTypes = dto.stopTypes?.map(FlightDictionaryConverter::convertDict),
        baggageUnits = dto.baggageUnits?.mapValues(FlightDictionaryConverter::convertDictMapEntry),
        baggageTypes = dto.baggageTypes?.map(FlightDictionaryConverter::convertDict),
        carryOnTypes = dto.carryOnTypes?.map(FlightDictionaryConverter::convertDict),
        reasonTypes = dto.reasonTypes?.mapValues(FlightDictionaryConverter::convertDictMapEntry),
        insuranceTypes = dto.insuranceTypes?.mapValues(FlightDictionaryConverter::convertDictMapEntry)
    )
}) {
    // Copies name, hint and data one to one and does no checks, so null or empty values pass
    // through unchanged.
    fun convertDict(dto: DictDto): FlightDictionary.Dict = FlightDictionary.Dict(
        name = dto.name,
        hint = dto.hint,
        data = dto.data
    )

    // Takes a Map.Entry so that mapValues can use it as a method reference. The key is dropped
    // here because mapValues already keeps it.
    fun convertDictMapEntry(mapEntry: Map.Entry<String, DictDto>): FlightDictionary.Dict = convertDict(mapEntry.value)
}
