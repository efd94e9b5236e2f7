// Stand-in: alias package name of Gson's TypeToken.
package wa

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>
