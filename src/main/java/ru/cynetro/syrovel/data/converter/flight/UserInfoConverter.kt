package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.UserInfoDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * Приобразование только из [UserInfoDto] в [AirPrice.UserInfo]
 */
object UserInfoConverter : Converter<UserInfoDto, AirPrice.UserInfo>(
    { apiMethodDescriptor, source ->
        AirPrice.UserInfo(
            coefficientsExchange = source.coefficientsExchange?.map { coefficientDto ->
                AirPrice.UserInfo.CoefficientExchange(
                    value = coefficientDto.value.asApiMandatory("value", apiMethodDescriptor).toDouble(),
                    type = coefficientDto.type.asApiMandatory("type", apiMethodDescriptor)
                )
            }.asApiMandatory("coefficientsExchange", apiMethodDescriptor),
            type = source.type.asApiMandatory("type", apiMethodDescriptor)
        )
    }
)
