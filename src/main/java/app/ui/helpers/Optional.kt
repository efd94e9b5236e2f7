/*
 * Holds a value that may be null. Equality and hash code depend only on the held value, so two
 * empty instances are equal.
 */
package app.ui.helpers

class Optional<out T> internal constructor(private val value: T?) {

    val isPresent: Boolean = value != null

    fun getValue(): T? = value

    operator fun component1(): T? = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional(value=$value)"
    }
}
