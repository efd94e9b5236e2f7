/*
 * Epoxy row that fills a TitleDescriptionHolder from two string resource ids. Both default to 0,
 * so each must be set before bind or getString throws.
 */
package app.bonus.ui

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ResourceTitleDescriptionModel : EpoxyModelWithHolder<TitleDescriptionHolder>() {
  var titleRes: Int = 0
  var descriptionRes: Int = 0

  override fun bind(holder: TitleDescriptionHolder) {
    holder.title.text = holder.title.context.resources.getString(titleRes)
    holder.description.text = holder.description.context.resources.getString(descriptionRes)
    super.bind(holder)
  }
}
