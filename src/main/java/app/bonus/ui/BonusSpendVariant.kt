/*
 * Sealed set of ways to spend bonuses, each carrying a drawable id and a string id. The one case
 * declared here defaults to the partners icon and title.
 */
package app.bonus.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melrano.syrovel.R

sealed class BonusSpendVariant(@DrawableRes open val logo: Int, @StringRes open val title: Int) {
  data class PartnersAndOffers(@DrawableRes override val logo: Int = R.drawable.ic_partners_es_36, @StringRes override val title: Int = R.string.partners_and_offers_title) : BonusSpendVariant(logo, title)
}
