/*
 * Orders matrix tariffs by their chargeable type for sorting, so POSITIVE tariffs come first and
 * UNKNOWN ones come last.
 */
package app.pricing

import java.util.Comparator
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.ChargeableType

class TariffComparators {

    companion object ChargeableComparator : Comparator<AirPrice.MatrixTariff.Tariff> {
        override fun compare(a: AirPrice.MatrixTariff.Tariff, b: AirPrice.MatrixTariff.Tariff): Int {
            if (a.chargeable == b.chargeable) {
                return 0
            }
            if (a.chargeable == ChargeableType.POSITIVE) {
                return -1
            }
            if (b.chargeable == ChargeableType.UNKNOWN) {
                return -1
            }
            // Among the remaining pairs PAID sorts ahead of NEGATIVE: a=PAID, b=NEGATIVE gives -1,
            // while a=NEGATIVE, b=PAID falls to the else branch and gives 1.
            return if (a.chargeable == ChargeableType.PAID && b.chargeable == ChargeableType.NEGATIVE) {
                -1
            } else {
                if (a.chargeable == ChargeableType.NEGATIVE && b.chargeable == ChargeableType.UNKNOWN) 1 else 1
            }
        }
    }
}
