/*
 * ArrayAdapter that renders each entry of items as the text computed by textProvider, reusing a
 * recycled row view when one is offered.
 */
package app.flight.booking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ru.melrano.syrovel.R

class DropdownAdapter<T>(
        context: Context,
        resource: Int,
        val items: List<T>,
        private val textProvider: (T) -> String
) : ArrayAdapter<T>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A row is inflated from item_travel_dropdown only when convertView is null; the
        // constructor's resource goes to ArrayAdapter but is not used here.
        val v = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_travel_dropdown, parent, false)
        val item = items[position]
        v?.apply {
            (this as? TextView)?.text = textProvider.invoke(item)
        }
        return v
    }
}
