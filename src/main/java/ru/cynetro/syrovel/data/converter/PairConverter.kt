/*
 * Wraps a lambda that merges two DTOs into one domain object. Each DTO comes with its own API
 * method descriptor, so a failure can name the method that produced the bad value.
 */
package ru.cynetro.syrovel.data.converter

abstract class PairConverter<DTO1 : Any, DTO2 : Any, DOMAIN>(
    private val fromDto: (String, DTO1, String, DTO2) -> DOMAIN
) {

    fun convertFromDto(apiMethodDescriptorFirst: String, dtoModelFirst: DTO1,
                       apiMethodDescriptorSecond: String, dtoModelSecond: DTO2): DOMAIN {
        return fromDto(apiMethodDescriptorFirst, dtoModelFirst, apiMethodDescriptorSecond, dtoModelSecond)
    }

}
