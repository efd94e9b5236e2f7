/*
 * Epoxy holder that looks up the logo and variant views by id when the view binds. It keeps the
 * root view in item so the model can listen for taps on the whole row.
 */
package app.bonus.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.melrano.syrovel.R.id as ViewIds
import com.airbnb.epoxy.EpoxyHolder

class BonusSpendVariantHolder : EpoxyHolder() {
  lateinit var item: View
  lateinit var logo: ImageView
  lateinit var variant: TextView

  override fun bindView(itemView: View) {
    item = itemView
    logo = itemView.findViewById(ViewIds.imageViewLogo)
    variant = itemView.findViewById(ViewIds.textViewVariant)
  }
}
