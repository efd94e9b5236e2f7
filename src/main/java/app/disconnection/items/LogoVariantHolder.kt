/*
 * Caches the row, logo and label views that BonusSpendModel binds and listens to for clicks.
 */
package app.disconnection.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import com.airbnb.epoxy.EpoxyHolder

class LogoVariantHolder : EpoxyHolder() {

    lateinit var item: View
    lateinit var logo: ImageView
    lateinit var variant: TextView

    override fun bindView(itemView: View) {
        item = itemView
        logo = itemView.findViewById(ViewIds.imageViewLogo)
        variant = itemView.findViewById(ViewIds.textViewVariant)
    }

}
