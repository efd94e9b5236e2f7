/*
 * Lists registration methods in a RecyclerView, one row per method showing a title and an
 * explanation. Both texts are looked up as string resources through the row's context. Rows are
 * inflated from one fixed item layout. The backing list starts empty, so the item count is zero
 * until methods are added.
 */
package registration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.melrano.syrovel.R.id as ViewIds
import app.registration2.RegistrationMethod
import ru.melrano.syrovel.R

class RegistrationMethodAdapter : RecyclerView.Adapter<RegistrationMethodAdapter.MethodViewHolder>() {

    private var methods: MutableList<RegistrationMethod> = mutableListOf()

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        // Position must be below methods.size, which getItemCount reports to the RecyclerView.
        holder.bind(methods[position])
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): MethodViewHolder = MethodViewHolder(
            LayoutInflater.from(vg.context).inflate(R.layout.item_registration_method_es, vg, false)
    )

    override fun getItemCount() = methods.size

    inner class MethodViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both texts are overwritten on every bind, so a recycled row never keeps text from its
         * previous method.
         */
        fun bind(method: RegistrationMethod) {
            itemView.run {
                // title and explanation are string resource ids
                findViewById<TextView>(ViewIds.textTitle).run { text = context.resources.getString(method.title) }
                findViewById<TextView>(ViewIds.textExplanation).run { text = context.resources.getString(method.explanation) }
            }
        }
    }
}
