package view.binding

import androidx.appcompat.widget.Toolbar
import io.reactivex.Observable

/**
 * Static-style entry points for toolbar streams, handing on to the Toolbar extensions of this
 * package.
 */
object ToolbarEvents {

    fun navigationClicks(toolbar: Toolbar): Observable<Unit> = toolbar.navigationClicks()

    /** A Unit for each click on a toolbar menu item. */
    fun clicks(toolbar: Toolbar): Observable<Unit> = toolbar.itemClicks().map { Unit }
}
