/*
 * Maps a privilege level to the drawable, color and name resources used to show it. Most mappings
 * take the PrivilegeLevel.Type enum. The checkbox pair instead take display text and compare it
 * with the same four string resources that getPrivilegeLevelName returns, so names and checkboxes
 * match only through those strings. Nullable receivers fall back to a default resource instead of
 * failing.
 */
package app.support

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.melrano.syrovel.R

/**
 * A null type falls back to the SYROVEL gradient. The `when` has no else, so a new Type constant
 * must be added here before this compiles.
 */
@DrawableRes
fun PrivilegeLevel.Type?.getLevelGradientDrawable(): Int = this?.run {
    when (this) {
        PrivilegeLevel.Type.SYROVEL -> R.drawable.bg_levels_gradient_thx
        PrivilegeLevel.Type.GREAT_SYROVEL -> R.drawable.bg_levels_gradient_big_thx
        PrivilegeLevel.Type.GREATER_SYROVEL -> R.drawable.bg_levels_gradient_huge_thx
        PrivilegeLevel.Type.THE_GREATEST_SYROVEL -> R.drawable.bg_levels_gradient_more_than_thx
    }
} ?: R.drawable.bg_levels_gradient_thx

/**
 * A null type yields black_10 rather than the SYROVEL color, unlike the fallbacks for the gradient
 * and the profile icon.
 */
@ColorRes
fun PrivilegeLevel.Type?.getLevelSyrovelColor(): Int = this?.run {
    when (this) {
        PrivilegeLevel.Type.SYROVEL -> R.color.syrovel_color
        PrivilegeLevel.Type.GREAT_SYROVEL -> R.color.big_syrovel_color
        PrivilegeLevel.Type.GREATER_SYROVEL -> R.color.great_syrovel_color
        PrivilegeLevel.Type.THE_GREATEST_SYROVEL -> R.color.the_greatest_syrovel_color
    }
} ?: R.color.black_10

/**
 * The receiver is non-null, and the else branch returns black_50 for any Type constant outside
 * these four, so a new constant compiles without an edit here.
 */
@ColorRes
fun PrivilegeLevel.Type.getLevelAccentColor(): Int =
    when (this) {
        PrivilegeLevel.Type.SYROVEL -> R.color.tradewind
        PrivilegeLevel.Type.GREAT_SYROVEL -> R.color.pistachio
        PrivilegeLevel.Type.GREATER_SYROVEL -> R.color.cerise_red
        PrivilegeLevel.Type.THE_GREATEST_SYROVEL -> R.color.wisteria
        else -> R.color.black_50
    }

/**
 * With no else and a non-null receiver, adding a Type constant breaks compilation here until it is
 * mapped.
 */
@DrawableRes
fun PrivilegeLevel.Type.getLevelStrokeDrawable(): Int =
    when (this) {
        PrivilegeLevel.Type.SYROVEL -> R.drawable.bg_levels_thx_stroke
        PrivilegeLevel.Type.GREAT_SYROVEL -> R.drawable.bg_levels_big_thx_stroke
        PrivilegeLevel.Type.GREATER_SYROVEL -> R.drawable.bg_levels_huge_thx_stroke
        PrivilegeLevel.Type.THE_GREATEST_SYROVEL -> R.drawable.bg_levels_more_than_thx_stroke
    }

/**
 * The receiver is compared in order with the level names localized by the given context. Text from
 * another locale or with other spelling reaches the else branch and shows the level 1 icon when
 * checked. When unchecked, the off icon is returned whatever the text.
 */
@DrawableRes
fun String.getCheckboxCircularDrawable(context: Context, isChecked: Boolean): Int =
    if (isChecked) {
        when (this) {
            context.getString(R.string.privilege_level_1) -> R.drawable.ic_checkbox_circular_level_1
            context.getString(R.string.privilege_level_2) -> R.drawable.ic_checkbox_circular_level_2
            context.getString(R.string.privilege_level_3) -> R.drawable.ic_checkbox_circular_level_3
            context.getString(R.string.privilege_level_4) -> R.drawable.ic_checkbox_circular_level_4
            else -> R.drawable.ic_checkbox_circular_level_1
        }
    } else {
        R.drawable.ic_checkbox_circular_off
    }

/**
 * Same string matching as getCheckboxCircularDrawable. Unknown text gets syrovel_color.
 */
@ColorRes
fun String.getCheckboxCircularColor(context: Context, isChecked: Boolean): Int =
    if (isChecked) {
        when (this) {
            context.getString(R.string.privilege_level_1) -> R.color.syrovel_color
            context.getString(R.string.privilege_level_2) -> R.color.big_syrovel_color
            context.getString(R.string.privilege_level_3) -> R.color.great_syrovel_color
            context.getString(R.string.privilege_level_4) -> R.color.the_greatest_syrovel_color
            else -> R.color.syrovel_color
        }
    } else {
        // Unchecked text gets black_40 regardless of its level.
        R.color.black_40
    }

/**
 * The return type is inferred as Int, and null shows the same icon as SYROVEL.
 */
@DrawableRes
fun PrivilegeLevel.Type?.getLevelProfileIcon() = this?.run {
    when (this) {
        PrivilegeLevel.Type.SYROVEL -> R.drawable.ic_profile_level_thx
        PrivilegeLevel.Type.GREAT_SYROVEL -> R.drawable.ic_profile_level_big_thx
        PrivilegeLevel.Type.GREATER_SYROVEL -> R.drawable.ic_profile_level_huge_thx
        PrivilegeLevel.Type.THE_GREATEST_SYROVEL -> R.drawable.ic_profile_level_more_than_thx
    }
} ?: R.drawable.ic_profile_level_thx

/**
 * Both null and SYROVEL fall through to the level 1 name.
 */
fun getPrivilegeLevelName(type: PrivilegeLevel.Type?, context: Context) = when (type) {
    PrivilegeLevel.Type.GREAT_SYROVEL -> context.getString(R.string.privilege_level_2)
    PrivilegeLevel.Type.GREATER_SYROVEL -> context.getString(R.string.privilege_level_3)
    PrivilegeLevel.Type.THE_GREATEST_SYROVEL -> context.getString(R.string.privilege_level_4)
    else -> context.getString(R.string.privilege_level_1)
}
