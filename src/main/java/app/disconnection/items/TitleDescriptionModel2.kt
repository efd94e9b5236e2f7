/*
 * Epoxy model that sets both holder texts from string resources on bind; titleRes and
 * descriptionRes must be set to real ids first, as their default of 0 names no resource.
 */
package app.disconnection.items

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TitleDescriptionModel2 : EpoxyModelWithHolder<TitleDescriptionHolder2>() {

    @StringRes var titleRes: Int = 0
    @StringRes var descriptionRes: Int = 0

    override fun bind(holder: TitleDescriptionHolder2) {
        holder.title.text = holder.title.context.resources.getString(titleRes)
        holder.description.text = holder.description.context.resources.getString(descriptionRes)
        super.bind(holder)
    }
}
