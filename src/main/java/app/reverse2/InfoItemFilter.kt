/*
 * Predicate that lets through only menu items whose id is R.id.actionInfo.
 */
package app.reverse2

import android.view.MenuItem
import ru.melrano.syrovel.R

internal object InfoItemFilter : (MenuItem) -> Boolean {

    override fun invoke(it: MenuItem) = it.itemId == R.id.actionInfo
}
