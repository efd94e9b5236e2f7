/*
 * Gson adapter that reads and writes ZonedDateTime as ISO date-time strings, accepting an offset
 * with an optional bracketed zone ID.
 */
package ru.cynetro.syrovel.data.remote.api

import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

class ZonedDateTimeDeserializer: JsonDeserializer<ZonedDateTime>, JsonSerializer<ZonedDateTime> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ZonedDateTime {
        // A non-primitive element throws IllegalStateException, and text that is not ISO throws
        // DateTimeParseException. Both abort the whole response parse.
        return ZonedDateTime.parse(json.asJsonPrimitive.asString, DateTimeFormatter.ISO_DATE_TIME)
    }

    override fun serialize(
        src: ZonedDateTime,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Writes a JSON string; a region-based zone adds its bracketed ID after the offset.
        return context.serialize(src.format(DateTimeFormatter.ISO_DATE_TIME))
    }
}
