package contexts

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment property read from the fragment's arguments by [read] on first access and kept after that.
 */
class ArgumentDelegate<T>(private val read: (Fragment, KProperty<*>) -> T) : ReadOnlyProperty<Fragment, T> {

    private var isRead = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (!isRead) {
            value = read(thisRef, property)
            isRead = true
        }
        return value as T
    }
}
