/*
 * Row holder for the close button: binding pushes true into the shared relay, and each tap pushes
 * false.
 */
package app.thanks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.PublishRelay

internal class CloseButtonViewHolder(itemView: View,
                                     private val closeScreenClicksRelay: PublishRelay<Boolean>) : RecyclerView.ViewHolder(itemView) {

    private val closeButton = itemView.findViewById<MaterialButton>(ViewIds.closeButton)

    fun bind() {
        // Emits on every bind, including when a recycled row is bound again, before any tap.
        closeScreenClicksRelay.accept(true)
        closeButton.setOnClickListener { closeScreenClicksRelay.accept(false) }
    }
}
