/*
 * Reads a PartnersAndOfferSection from the fragment's arguments under the given name or else the
 * property's name. A missing key or stored null yields the non-null default, and any other stored
 * type throws ClassCastException.
 */
package app.partners3

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection

class SectionArgProperty(private val name: String?, private val default: PartnersAndOfferSection)
    : (Fragment, KProperty<*>) -> PartnersAndOfferSection {

    override operator fun invoke(thisRef: Fragment, property: KProperty<*>): PartnersAndOfferSection {
        val key = name ?: property.name
        val value: Any? = thisRef.arguments?.get(key) ?: default
        return when (value) {
            null, is PartnersAndOfferSection -> value as PartnersAndOfferSection
            else -> throw ClassCastException("Property for $key has different class type")
        }
    }
}
