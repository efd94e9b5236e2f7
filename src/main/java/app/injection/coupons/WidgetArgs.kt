/*
 * Reads the widget id stored as an ordinal, with SALES when there is no bundle.
 */
package app.injection.coupons

import android.os.Bundle
import ru.cynetro.syrovel.domain.entities.WidgetId

fun Bundle?.getWidgetId(): WidgetId {
    return if (this != null) {
        // getInt gives 0 for a missing key, so a bundle without it yields the first constant. An
        // ordinal past the end of values() throws.
        val ordinal = this.getInt("ARG_WIDGET")
        WidgetId.values()[ordinal]
    } else {
        WidgetId.SALES
    }
}
