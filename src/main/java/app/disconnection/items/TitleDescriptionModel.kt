/*
 * Shows a title and a description taken from two string resource ids.
 */
package app.disconnection.items

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.melrano.syrovel.R

@EpoxyModelClass(layout = R.layout.bonus_disconnection_title_desc)
abstract class TitleDescriptionModel : EpoxyModelWithHolder<TitleDescriptionHolder>() {

    /**
     * Both ids default to 0, and getString(0) throws Resources.NotFoundException, so callers must
     * set both before bind.
     */
    @EpoxyAttribute @StringRes var titleRes: Int = 0
    @EpoxyAttribute @StringRes var descriptionRes: Int = 0

    override fun bind(holder: TitleDescriptionHolder) {
        holder.title.text = holder.title.context.resources.getString(titleRes)
        holder.description.text = holder.description.context.resources.getString(descriptionRes)
        super.bind(holder)
    }

}
