// Stand-in: alias package names of Gson's streaming classes.
package xa

typealias JsonReader = com.google.gson.stream.JsonReader
typealias JsonToken = com.google.gson.stream.JsonToken
typealias JsonWriter = com.google.gson.stream.JsonWriter
