/*
 * Wraps a one-argument conversion whose DTO type may be nullable, so null input reaches the
 * lambda.
 */
package ru.cynetro.syrovel.data.converter

abstract class SimpleNullableConverter<DTO, DOMAIN>(
    private val fromDto: (DTO) -> DOMAIN
) {

    fun convertFromDto(dtoModel: DTO): DOMAIN {
        return fromDto(dtoModel)
    }

}
