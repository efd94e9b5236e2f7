/*
 * Property getter that returns the DormeTor list stored in a fragment's arguments, or the default
 * when the Bundle or key is absent.
 */
package app.flight.booking

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function2
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.DormeTor

class DormeTorArgDelegate(
    private val argName: String?,
    private val defaultValue: Any?
) : Function2<Fragment, KProperty<*>, List<DormeTor>> {

    override fun invoke(thisRef: Fragment, prop: KProperty<*>): List<DormeTor> {
        val name = argName ?: prop.name
        val f = thisRef
        val v = f.arguments?.get(name) ?: defaultValue
        // The check is against List, so the ArrayList that BundleArgsSetter writes passes.
        if (v != null && (v is List<*>).not()) throw ClassCastException("Property for $name has different class type")
        return v as List<DormeTor>
    }
}
