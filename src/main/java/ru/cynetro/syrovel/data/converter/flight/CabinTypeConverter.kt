/*
 * Translates the DTO cabin type into the domain CabinType through SimpleConverter, one constant
 * for one constant.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.CabinTypeDto
import ru.cynetro.syrovel.domain.entities.CabinType

object CabinTypeConverter : SimpleConverter<CabinTypeDto, CabinType>({
    /**
     * The when has no else branch, so a new CabinTypeDto constant will not compile until it gets a
     * branch.
     */
    when (it) {
        CabinTypeDto.ECONOMY -> CabinType.ECONOMY
        CabinTypeDto.BUSINESS -> CabinType.BUSINESS
    }
})
