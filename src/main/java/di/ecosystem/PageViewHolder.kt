/*
 * Renders one page header row. It strips HTML markup from the header, reports clicks with the row
 * position and colors the row by whether it is the selected page.
 */
package di.ecosystem

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import ui.binding.FlightSegmentItemBinding
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.melrano.syrovel.R
import app.support.setTextColorRes

class PageViewHolder(private val binding: FlightSegmentItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(page: FlightDocuments.Document.Page, position: Int, selectedPage: Int, pageClick: Consumer<Int>) {
        // Converting to String drops the spans, so only plain header text shows, trimmed of
        // surrounding whitespace.
        binding.text.text = fromHtml(page.header).toString().trim()
        // A click reports the position this bind was given; row 2 sends 2 to pageClick.
        binding.text.clicks().subscribe {
            pageClick.accept(position)
        }
        // The selected row gets the dark background with white text; other rows get the white
        // background with grey text.
        if (position == selectedPage) {
            binding.text.setBackgroundResource(R.drawable.bg_rectangle_black_2)
            binding.text.setTextColorRes(R.color.white)
        } else {
            binding.text.setBackgroundResource(R.drawable.bg_rectangle_white)
            binding.text.setTextColorRes(R.color.grey_dusty)
        }
    }

    @Suppress("DEPRECATION")
    private fun fromHtml(html: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
}
