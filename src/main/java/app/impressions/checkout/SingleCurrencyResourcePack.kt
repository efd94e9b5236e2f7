/*
 * Holds, for each of the two currencies a checkout block can show, the string and drawable
 * resource IDs it needs. Each constant only carries resource IDs and nothing here computes. In
 * each entry titleRes and subtotalDescriptor name the same string.
 */
package app.impressions.checkout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melrano.syrovel.R

/**
 * The texts and icons a checkout currency block shows for one currency (see
 * CurrencyAvailabilityResolver.resolveResourcePack).
 */
enum class SingleCurrencyResourcePack(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val secondaryIconRes: Int,
    @StringRes val subtotalDescriptor: Int
) {
    BONUSES(
        R.string.converter_bonuses,
        R.string.bottom_sheet_benefits_bonuses_info_title,
        R.drawable.ic_bonuses_only,
        R.drawable.ic_point_black,
        R.string.converter_bonuses
    ),
    SBER_MILES(
        R.string.converter_sbermiles,
        R.string.bottom_sheet_benefits_miles_info_title,
        R.drawable.ic_miles_black,
        R.drawable.ic_miles_shamrock,
        R.string.converter_sbermiles
    )
}
