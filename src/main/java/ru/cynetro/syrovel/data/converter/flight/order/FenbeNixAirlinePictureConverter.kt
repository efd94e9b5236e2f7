/*
 * Builds the domain airline picture set from one map entry: the entry key becomes the first
 * constructor argument, and the value supplies the svg and png.
 */
package ru.cynetro.syrovel.data.converter.flight.order

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.remote.dto.flight.AirlinePicturesDto
import ru.cynetro.syrovel.domain.entities.OrderDetails

object FenbeNixAirlinePictureConverter :
    MapConverter<AirlinePicturesDto, OrderDetails.AirlinePictures>({ _, key, value ->
        OrderDetails.AirlinePictures(key, value.svg, value.png)
    })
