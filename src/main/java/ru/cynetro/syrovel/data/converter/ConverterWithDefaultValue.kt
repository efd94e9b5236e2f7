/*
 * Wraps a conversion lambda that builds a domain object from a DTO plus a caller-supplied default
 * value of the same type.
 */
package ru.cynetro.syrovel.data.converter

abstract class ConverterWithDefaultValue<DTO : Any, DOMAIN : Any>(
    private val fromDto: (DTO, DOMAIN) -> DOMAIN
) {
    fun convertFromDto(dtoModel: DTO, defaultValue: DOMAIN): DOMAIN {
        return fromDto(dtoModel, defaultValue)
    }
}
