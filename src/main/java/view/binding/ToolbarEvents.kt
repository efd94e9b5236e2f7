package view.binding

import androidx.appcompat.widget.Toolbar
import ie.k_2

/**
 * Static-style entry points for toolbar streams, handing on to the Toolbar extensions of this
 * package.
 */
object ToolbarEvents {

    fun navigationClicks(toolbar: Toolbar): k_2<Unit> = toolbar.navigationClicks()

    /** A Unit for each click on a toolbar menu item. */
    fun clicks(toolbar: Toolbar): k_2<Unit> = k_2.adapt(toolbar.itemClicks().map { Unit })
}
