/*
 * Lays out company entries as ViewPager pages of up to three rows each, building each page as a
 * vertical LinearLayout of inflated rows only when the pager asks for it in instantiateItem.
 * setItems replaces the list. Because getItemPosition returns POSITION_NONE, every existing page
 * is rebuilt on the next refresh. A click on a row goes both to the optional onItemClick callback
 * and to the relay returned by getClickStream, so callers may listen through either.
 */
package app.partners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import ru.melrano.syrovel.R.id as ViewIds
import app.support.loadImage
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.melrano.syrovel.R

class CompanyPagerAdapter(
    private val context: Context,
    private var onItemClick: ((CompanyItem) -> Unit)? = null
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getCount is 0 until setItems is called; setItems stores the caller's list
     * by reference rather than copying it.
     */
    private var items: List<CompanyItem> = arrayListOf()
    /**
     * A PublishRelay never emits an error or completion, and a subscriber receives only clicks
     * made after it subscribes.
     */
    private val clickSubject: PublishRelay<CompanyItem> = PublishRelay.create<CompanyItem>()

    fun setItems(items: List<CompanyItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * POSITION_NONE makes the pager drop and reinstantiate every page after notifyDataSetChanged,
     * so no page keeps showing companies from an older list.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    // Each page shows up to three companies
    override fun getCount(): Int {
        // Ceiling division by three: 7 items give 7/3 + 1 = 3 pages, 6 items give 2 pages, and 0
        // items give 0 pages.
        return if (items.size % 3 != 0) items.size / 3 + 1 else items.size / 3
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }

        val firstItemPosition = position * 3
        // The last page may be partial. With 7 items, page 2 starts at index 6, and since 6 + 3 >
        // 7 it ends at lastIndex 6 and holds one row; a full page ends at first + 2.
        val lastItemPosition = if (firstItemPosition + 3 > items.size)
            items.lastIndex
        else
            firstItemPosition + 2

        for (i in firstItemPosition..lastItemPosition) {
            val item = items[i]
            val view = inflater.inflate(R.layout.item_list_company, container, false)

            view.findViewById<ImageView>(ViewIds.imageViewLogo).loadImage(
                item.logo,
                R.drawable.ic_circle_placeholder,
                circle = true
            )

            view.findViewById<TextView>(ViewIds.textViewName).text = item.name
            view.findViewById<TextView>(ViewIds.textViewBonuses).text =
                view.context.getString(R.string.partners_bonuses_syrovel_s, item.description)
            // Each click is mapped to the item this row was built for, so the emitted value is
            // that company.
            view.clicks().map { item }
                .subscribe {
                    onItemClick?.invoke(it)
                    clickSubject.accept(item)
                }
            layout.addView(view)
        }
        container.addView(layout)

        // Returning the layout itself lets isViewFromObject match a page by equality and lets
        // destroyItem cast it back to a View for removal.
        return layout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun getClickStream(): Observable<CompanyItem> = clickSubject

    data class CompanyItem(
        val id: String,
        val logo: String,
        val name: String,
        val description: String
    )

    companion object

}
