/*
 * Maps a domain Insurance onto the insurance calculation request, formatting its dates with
 * YEAR_MONTH_DAY and converting chosen members through InsurancePassengerDtoConverter. In
 * insPrograms and members, each entry's second value marks it as chosen.
 */
package ru.cynetro.syrovel.data.converter.flight.insurance

import ru.cynetro.syrovel.data.remote.request.CalculateInsuranceRequest
import ru.cynetro.syrovel.data.remote.util.CustomDateTimeFormatter
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance

object CalculateInsuranceRequestConverter {

  /**
   * Only the first program flagged true is sent; with none flagged, insProgram becomes an empty
   * string, as does a missing registration date.
   */
  fun convert(insurance: Insurance) = CalculateInsuranceRequest(
    countryCode = insurance.countryCode,
    dateBeginTravel = insurance.dateBeginTravel.format(CustomDateTimeFormatter.YEAR_MONTH_DAY),
    dateEndTravel = insurance.dateEndTravel.format(CustomDateTimeFormatter.YEAR_MONTH_DAY),
    dateRegistrationDocuments = insurance.dateRegistrationDocuments?.format(CustomDateTimeFormatter.YEAR_MONTH_DAY) ?: "",
    insProgram = insurance.insPrograms.find { it.second }?.first?.num ?: "",
    members = insurance.members.filter { it.second }.map { InsurancePassengerDtoConverter.convert(it.first) },
    isOptionSport = insurance.isOptionSport,
    isOptionBaggage = insurance.isOptionBaggage,
    isOptionSpecialCase = insurance.isOptionSpecialCase,
    isOptionLawyer = insurance.isOptionLawyer,
    isOptionPrudent = insurance.isOptionPrudent,
  )

}
