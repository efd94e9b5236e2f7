/*
 * Fixed list of two service slider entries, each pairing a ServiceType with its title and subtitle
 * string ids and its icon. The list is built anew for every ServiceSliderItems instance.
 */
package app.services

import ru.cynetro.syrovel.domain.entities.ServiceSliderItemES
import ru.cynetro.syrovel.domain.entities.ServiceType
import ru.melrano.syrovel.R

class ServiceSliderItems {
    val serviceSliderItems = listOf(
        ServiceSliderItemES(ServiceType.PARTNERS, R.string.es_main_slider_item_title_partners, R.string.es_main_slider_item_sub_title_partners, R.drawable.ic_partners_es_36),
        ServiceSliderItemES(ServiceType.BRIVOZO, R.string.es_main_slider_item_title_brivozo, R.string.es_main_slider_item_sub_title_brivozo, R.drawable.ic_brivozo_es_36))
}
