/*
 * Copies the totals, currency, currency rate and region of a calculation response into an
 * InsurancePrice, field for field, through SimpleConverter.
 */
package ru.cynetro.syrovel.data.converter.flight.insurance

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.response.CalculateInsuranceResponse
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsurancePrice

object InsurancePriceConverter : SimpleConverter<CalculateInsuranceResponse, InsurancePrice>({
  InsurancePrice(
    total = it.total,
    totalRur = it.totalRur,
    currency = it.currency,
    currencyRate = it.currencyRate,
    region = it.region,
  )
})
