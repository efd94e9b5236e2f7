/*
 * Adapter that lists registration methods, inflating item_registration_method for each row and
 * filling it with the method's title and explanation strings.
 */
package registration3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import registration4.RegistrationMethod
import ru.melrano.syrovel.R
import java.util.ArrayList

class RegistrationMethodsAdapter : RecyclerView.Adapter<RegistrationMethodsAdapter.MethodViewHolder>() {

    /**
     * Starts empty, so getItemCount reports zero and no rows are bound until the list holds
     * entries.
     */
    private var methods: List<RegistrationMethod> = ArrayList()

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        holder.bind(methods[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_registration_method, parent, false)
        return MethodViewHolder(view)
    }

    override fun getItemCount(): Int {
        return methods.size
    }

    inner class MethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(method: RegistrationMethod) {
            // title and explanation are string resource ids resolved through the view's resources,
            // and the title is shown in promocodeTitleView.
            itemView.findViewById<TextView>(ViewIds.promocodeTitleView).text =
                    itemView.findViewById<TextView>(ViewIds.promocodeTitleView).context.resources.getString(method.title)
            itemView.findViewById<TextView>(ViewIds.explanationView).text =
                    itemView.findViewById<TextView>(ViewIds.explanationView).context.resources.getString(method.explanation)
        }
    }
}
