// Stand-in: alias package names of Gson's core classes (typealiases to Gson).
package ra

typealias Gson = com.google.gson.Gson
typealias GsonBuilder = com.google.gson.GsonBuilder
typealias JsonDeserializationContext = com.google.gson.JsonDeserializationContext
typealias JsonDeserializer<T> = com.google.gson.JsonDeserializer<T>
typealias JsonElement = com.google.gson.JsonElement
typealias JsonSerializationContext = com.google.gson.JsonSerializationContext
typealias JsonSerializer<T> = com.google.gson.JsonSerializer<T>
typealias TypeAdapter<T> = com.google.gson.TypeAdapter<T>
typealias TypeAdapterFactory = com.google.gson.TypeAdapterFactory
