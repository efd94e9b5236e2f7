/*
 * Lets Gson accept a value that arrives either alone or wrapped in an array, keeping only the
 * array's first element. The factory fetches Gson's adapter for the requested raw type and wraps
 * it. Each read then peeks the next token and delegates element parsing to that inner adapter.
 * Writing always throws UnsupportedOperationException.
 */
package ru.cynetro.syrovel.data.remote.util

import com.google.gson.stream.MalformedJsonException
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class SuddenArrayTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson?, typeToken: TypeToken<T>?): TypeAdapter<T> {
        // The lookup uses the raw class, so generic arguments of the requested type are dropped
        // before the wrapper is built.
        val t = gson?.getAdapter(TypeToken.get(typeToken?.rawType)) as TypeAdapter<T>
        return SuddenArrayTypeAdapter(t)
    }

    class SuddenArrayTypeAdapter<T>(
        private val elementTypeAdapter: TypeAdapter<T>
    ) : TypeAdapter<T>() {

        override fun write(output: JsonWriter, value: T?) = throw UnsupportedOperationException()

        /**
         * An array is consumed through its closing bracket, and every element is parsed even
         * though only one is kept: [5, 7] yields 5, and [] yields null.
         */
        override fun read(input: JsonReader): T? {
            val token = input.peek()
            return when (token) {
                JsonToken.BEGIN_ARRAY -> {
                    val elements = ArrayList<T?>()
                    input.beginArray()
                    while (input.hasNext()) {
                        elements.add(elementTypeAdapter.read(input))
                    }
                    input.endArray()
                    //return first element in array or null if array is empty
                    elements.firstOrNull()
                }
                // Single objects, booleans, strings and numbers go straight to the inner adapter,
                // so an unwrapped value reads the same as a one-element array.
                JsonToken.BEGIN_OBJECT, JsonToken.BOOLEAN, JsonToken.STRING, JsonToken.NUMBER -> elementTypeAdapter.read(input)
                JsonToken.NULL -> null
                else -> throw MalformedJsonException("Unexpected token: $token")
            }
        }
    }
}
