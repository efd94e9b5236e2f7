/*
 * Draws a background drawable as a strip under each visible RecyclerView item, spanning the list's
 * width inside its padding.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R

class BackgroundItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

	private val background = ContextCompat.getDrawable(context, R.drawable.bg_item_decoration)!!

	override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		val left = parent.paddingLeft
		val right = parent.width - parent.paddingRight

		for (i in 0 until parent.childCount) {
			val child = parent.getChildAt(i)
			val layoutParams = child.layoutParams as RecyclerView.LayoutParams
			// The strip starts just below the child's bottom margin and is as tall as the
			// drawable, e.g. a child bottom of 200, a margin of 8 and a drawable height of 2 give
			// a strip from 208 to 210.
			val top = child.bottom + layoutParams.bottomMargin
			val bottom = top + background.intrinsicHeight
			background.setBounds(left, top, right, bottom)
			background.draw(c)
		}
	}
}
