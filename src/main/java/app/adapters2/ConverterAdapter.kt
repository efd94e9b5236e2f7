/*
 * Shows converters as a single-choice radio list. selectedCode holds the chosen code, and a row's
 * radio is checked when its converter's code equals it. A tap emits the whole Converter on
 * codeStream and, if it has a code, makes that code selected and redraws every row. selectCode
 * sets the selection from outside, but only to a code that is in the current list.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Converter
import ru.melrano.syrovel.R

class ConverterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var converters = mutableListOf<Converter>()

    var selectedCode: String = ""

    private val code: Relay<Converter> = PublishRelay.create<Converter>().toSerialized()
    val codeStream: Observable<Converter> get() = code

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConverterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_converter, parent, false)
        return ConverterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val converter = converters[position]
        (holder as ConverterViewHolder).bind(converter)
    }

    override fun getItemCount(): Int = converters.size

    override fun getItemViewType(position: Int): Int = 0

    fun submitConverters(converters: List<Converter>) {
        this.converters.clear()
        this.converters.addAll(converters)
        notifyDataSetChanged()
    }

    fun selectCode(code: String) {
        // If no converter has this code, selectedCode keeps its old value; the redraw below still
        // runs.
        converters.forEach { if (it.code == code) {
            selectedCode = code
        } }
        notifyDataSetChanged()
    }

    inner class ConverterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(converter: Converter) = with(itemView) {
            name.text = converter.title
            setOnClickListener { onItemClick(converter, it) }
            // Set on every bind, because a recycled RadioButton would otherwise keep the checked
            // state of the row it showed before.
            radio.isChecked = converter.code == selectedCode
        }

        private fun onItemClick(converter: Converter, view: View) {
            // The converter is emitted even when its code is null; in that case the selection does
            // not change.
            code.accept(converter)
            converter.code?.let {
                selectedCode = it
                // A full redraw is needed because the previously checked row must be unchecked as
                // well.
                notifyDataSetChanged()
            }
        }

        val name by lazy { itemView.findViewById<TextView>(ViewIds.name) }
        val radio by lazy { itemView.findViewById<RadioButton>(ViewIds.radio) }
    }
}
