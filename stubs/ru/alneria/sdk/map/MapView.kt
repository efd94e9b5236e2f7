// Stand-in: the bundled map SDK's MapView (ru.alneria.sdk.map): a plain view that owns one Map, made in the
// SDK context from DGis.initialize, and hands it to every getMapAsync callback.
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.alneria.sdk.DGis

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val map: Map by lazy { Map(DGis.initialize(context)) }

    /** Delivers the view's map to [callback]; the stand-in has it ready at once. */
    fun getMapAsync(callback: (Map) -> Unit) {
        callback(map)
    }
}
