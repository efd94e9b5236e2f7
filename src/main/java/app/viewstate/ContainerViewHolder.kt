/*
 * Base holder that exposes its root view as an open containerView property.
 */
package app.viewstate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ContainerViewHolder(open val containerView: View) :
    RecyclerView.ViewHolder(containerView)
