/*
 * Copies an InsurancePassenger into its request DTO, keeping id and names as they are and
 * formatting the birth date as YEAR_MONTH_DAY text; CalculateInsuranceRequestConverter calls it
 * for each chosen member.
 */
package ru.cynetro.syrovel.data.converter.flight.insurance

import ru.cynetro.syrovel.data.remote.dto.flight.insurance.InsurancePassengerDto
import ru.cynetro.syrovel.data.remote.util.CustomDateTimeFormatter
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsurancePassenger

object InsurancePassengerDtoConverter {

  fun convert(passenger: InsurancePassenger) = InsurancePassengerDto(
    passengerId = passenger.passengerId,
    dateOfBirth = passenger.dateOfBirth.format(CustomDateTimeFormatter.YEAR_MONTH_DAY),
    firstName = passenger.firstName,
    lastName = passenger.lastName,
  )

}
