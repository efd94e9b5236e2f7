/*
 * Gson adapter that reads and writes LocalDate as an ISO local date string, registered for both
 * directions in one class.
 */
package ru.cynetro.syrovel.data.remote.api

import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

/**
 * Serialize/Deserialize LocalDate from/to format - 2019-12-30
 * @see LocalDate
 */
class LocalDateDeserializer : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    /**
     * The element must be a string primitive in exact date form; an object, or a value such as
     * "2019-12-30T00:00", makes this throw rather than return null.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate =
        LocalDate.parse(json.asJsonPrimitive.asString, DateTimeFormatter.ISO_LOCAL_DATE)

    /**
     * Formats to the same pattern, then lets the context serialize that String, so the output is a
     * JSON string.
     */
    override fun serialize(src: LocalDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src.format(DateTimeFormatter.ISO_LOCAL_DATE))
}
