// Stand-in: minified names of RxBinding 3's appcompat facades (RxToolbar: c_2.a = itemClicks,
// c_2.b = navigationClicks; RxSearchView: a_2.a = queryTextChanges). They hand on to the tree's own
// copies of those observables in view.binding.
package bc

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import ie.k_2
import view.binding.itemClicks
import view.binding.navigationClicks
import view.binding.queryTextChanges

object c_2 {
    @JvmStatic
    fun a(toolbar: Toolbar): k_2<MenuItem> = toolbar.itemClicks()

    @JvmStatic
    fun b(toolbar: Toolbar): k_2<Unit> = toolbar.navigationClicks()
}

object a_2 {
    @JvmStatic
    fun a(searchView: SearchView): ac.a_2<CharSequence> = searchView.queryTextChanges()
}
