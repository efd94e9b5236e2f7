// Stand-in: RxBinding 3's View.clicks() extension under package gc, also under its minified name a().
package gc

import android.view.View
import ie.k_2

fun View.clicks(): k_2<Unit> = d_2.a(this)

fun View.a(): k_2<Unit> = d_2.a(this)
