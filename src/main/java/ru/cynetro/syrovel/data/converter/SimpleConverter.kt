/*
 * Wraps a one-argument conversion from a non-null DTO to a domain value.
 */
package ru.cynetro.syrovel.data.converter

abstract class SimpleConverter<DTO : Any, DOMAIN>(
    private val fromDto: (DTO) -> DOMAIN
) {

    fun convertFromDto(dtoModel: DTO): DOMAIN {
        return fromDto(dtoModel)
    }

}
