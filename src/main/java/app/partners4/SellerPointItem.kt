/*
 * Wraps a seller point as a row of view type 0, bound by SellerHolder.
 */
package app.partners4

import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerPoint

class SellerPointItem(val seller: SellerPoint) : PartnerItem(0)
