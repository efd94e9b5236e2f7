/*
 * Gson factory that lets a list-typed value accept a lone JSON value. Null and arrays go to the
 * type's normal adapter, while anything else is first wrapped in a one-element array. Writing is
 * delegated unchanged, so output keeps the list form.
 */
package ru.cynetro.syrovel.data.remote.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Адаптер для обработки ситуации, когда API передает единственный объект, а мы ожидаем массив
 */
class SingleToArrayAdapter : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // The element adapter reads an arbitrary value as a tree so it can be wrapped before
        // conversion.
        val listAdapterDelegate = gson.getAdapter(type)
        val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                listAdapterDelegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                val peek = reader.peek()
                val result: T?

                if (peek == JsonToken.NULL || peek == JsonToken.BEGIN_ARRAY) {
                    result = listAdapterDelegate.read(reader)
                } else {
                    // Any other token, for example {"id":1}, is read whole, wrapped as [{"id":1}]
                    // and converted by the delegate, giving a one-item list.
                    val element = jsonElementAdapter.read(reader)
                    val array = JsonArray()
                    array.add(element)
                    result = listAdapterDelegate.fromJsonTree(array)
                }

                return result
            }
        }
    }
}
