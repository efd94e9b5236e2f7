/*
 * Maps each combination of available payment currencies to the drawable and string resources the
 * checkout shows for it. The two nullable texts are given only when at least one currency is
 * usable, and the withdrawal explanation only when both are.
 */
package app.impressions.checkout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melrano.syrovel.R

enum class CurrencyAvailability(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val withdrawalExplanationRes: Int?,
    @StringRes val termsRes: Int?
) {
    BOTH_AVAILABLE(
        R.drawable.ic_both_bonuses_sbermiles,
        R.string.currencies_both_available,
        R.string.currencies_both_withdrawal_explanation,
        R.string.currency_both_terms_agreement
    ),

    ONLY_BONUSES(
        R.drawable.ic_bonuses_only,
        R.string.currencies_only_bonuses_available,
        withdrawalExplanationRes = null,
        R.string.currencies_only_bonuses_terms_agreement
    ),

    ONLY_SBER_MILES(
        R.drawable.ic_sbermiles_only,
        R.string.currencies_only_miles_available,
        withdrawalExplanationRes = null,
        R.string.currencies_only_miles_terms_agreement
    ),

    /**
     * Reuses the two-currency icon, with no withdrawal explanation and no terms text to show.
     */
    NONE_AVAILABLE(
        R.drawable.ic_both_bonuses_sbermiles,
        R.string.currencies_none_available,
        withdrawalExplanationRes = null,
        termsRes = null
    ),
}
