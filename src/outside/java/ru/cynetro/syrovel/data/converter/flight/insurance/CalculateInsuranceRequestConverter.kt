package ru.cynetro.syrovel.data.converter.flight.insurance

import ru.cynetro.syrovel.data.remote.request.CalculateInsuranceRequest
import ru.cynetro.syrovel.data.remote.util.CustomDateTimeFormatter
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance

object CalculateInsuranceRequestConverter {

  /**
   * Only the first program flagged true is sent. With none flagged, or with no registration date,
   * an empty string is sent. Passengers flagged false are left out.
   */
  fun convert(insurance: Insurance) = CalculateInsuranceRequest(
    region = insurance.countryCode,
    dateFrom = insurance.dateBeginTravel.format(CustomDateTimeFormatter.YEAR_MONTH_DAY),
    dateTo = insurance.dateEndTravel.format(CustomDateTimeFormatter.YEAR_MONTH_DAY),
    orderDate = insurance.dateRegistrationDocuments?.format(CustomDateTimeFormatter.YEAR_MONTH_DAY) ?: "",
    program = insurance.insPrograms.find { it.second }?.first?.num ?: "",
    passengers = insurance.members.filter { it.second }.map { InsurancePassengerDtoConverter.convert(it.first) },
    sport = insurance.isOptionSport,
    baggage = insurance.isOptionBaggage,
    tourex = insurance.isOptionSpecialCase,
    lawyer = insurance.isOptionLawyer,
    prudent = insurance.isOptionPrudent,
  )

}
