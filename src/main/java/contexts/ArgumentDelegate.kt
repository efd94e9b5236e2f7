package contexts

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment property read from its arguments by the given reader on first access and kept from
 * then on.
 */
class ArgumentDelegate<T>(
    private val reader: (thisRef: Fragment, property: KProperty<*>) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var read = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (!read) {
            value = reader(thisRef, property)
            read = true
        }
        return value as T
    }
}
