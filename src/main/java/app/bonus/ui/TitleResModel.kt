/*
 * Sets the holder's title from titleRes, which must be set first because 0 fails lookup.
 */
package app.bonus.ui

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TitleResModel : EpoxyModelWithHolder<TitleOnlyHolder>() {
  var titleRes: Int = 0

  override fun bind(holder: TitleOnlyHolder) {
    holder.title.text = holder.title.context.resources.getString(titleRes)
    super.bind(holder)
  }
}
