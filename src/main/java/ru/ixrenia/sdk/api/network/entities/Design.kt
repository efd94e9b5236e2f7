/*
 * Holds the colors, corner radius and theme number that style a form, as one immutable data class.
 * It can be built two ways: the primary constructor takes every value already resolved, and the
 * secondary constructor reads them from a styled attribute array. For any attribute missing from
 * that array, the secondary constructor falls back to the light default resources. Because it is a
 * data class, equality and copy compare or replace all fifteen fields together.
 */
package ru.ixrenia.sdk.api.network.entities

import android.content.res.Resources
import android.content.res.TypedArray
import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.utils.fromStyle
import ru.ixrenia.sdk.utils.zero

/**
 * Each color pairs a raw hex string with a resolved ARGB int, and formRadius pairs a raw dp value
 * with a pixel value. Instances built from a style fill only the int and pixel halves from it; the
 * raw halves are the String.fromStyle and Int.zero constants, not values from the style.
 */
data class Design(
    val errorColor: ColorType,
    val formRadius : DimenType,
    val controlColor : ColorType,
    val buttonColor : ColorType,
    val theme : Int,
    val titleColor : ColorType,
    val textColor : ColorType,
    val inputTextColor : ColorType,
    val inputBackgroundColor : ColorType,
    val progressColor : ColorType,
    val backgroundColor: ColorType,
    val logoColor: ColorType,
    val logoBackgroundColor: ColorType,
    val inputFocusColor : ColorType,
    val inputBorderColor: ColorType
) {

    /**
     * Each value is read by its R.styleable.IxreNiaStyle index, so the array must come from that
     * styleable. This constructor never calls recycle, so the caller recycles the array after
     * construction. The resource default is looked up on every read, even when the style sets the
     * attribute, so a missing default resource throws Resources.NotFoundException. The radius is
     * read as whole pixels and then widened to float: for example, 8dp at density 2 gives 16 and
     * then 16f. The theme is whatever integer the style or the default holds.
     */
    constructor(arrayStyle: TypedArray,
                resources: Resources) : this(
        errorColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbErrorColor,
                resources.getColor(R.color.ux_default_light_error_color)
            )
        ),
        formRadius = DimenType(
            rawValue = Int.zero,
            floatValue = arrayStyle.getDimensionPixelSize(
                R.styleable.IxreNiaStyle_uxFbFormRadius,
                resources.getDimensionPixelSize(R.dimen.ux_default_form_radius)
            ).toFloat()
        ),
        controlColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbControlColor,
                resources.getColor(R.color.ux_default_light_control_color)
            )
        ),
        buttonColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbButtonColor,
                resources.getColor(R.color.ux_default_light_button_color)
            )

        ),
        theme = arrayStyle.getInteger(
            R.styleable.IxreNiaStyle_uxFbFormTheme,
            resources.getInteger(R.integer.ux_default_light_form_theme)
        ),
        titleColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbTitleColor,
                resources.getColor(R.color.ux_default_light_title_color)
            )
        ),
        textColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbTextColor,
                resources.getColor(R.color.ux_default_light_text_color)
            )
        ),
        inputTextColor =  ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbInputTextColor,
                resources.getColor(R.color.ux_default_light_input_text_color)
            )
        ),
        inputBackgroundColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbInputBackgroundColor,
                resources.getColor(R.color.ux_default_light_input_background_color)
            )
        ),
        progressColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbProgressColor,
                resources.getColor(R.color.ux_default_light_progress_color)
            )
        ),
        backgroundColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbBackgroundColor,
                resources.getColor(R.color.ux_default_light_background_color)
            )
        ),
        logoColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbLogoColor,
                resources.getColor(R.color.ux_default_light_logo_color)
            )
        ),
        logoBackgroundColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbLogoBackgroundColor,
                resources.getColor(R.color.ux_default_light_logo_background_color)
            )
        ),
        inputFocusColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbInputFocusColor,
                resources.getColor(R.color.ux_default_light_input_focus_color)
            )
        ),
        inputBorderColor = ColorType(
            rawValue = String.fromStyle,
            intValue = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbInputBorderColor,
                resources.getColor(R.color.ux_default_light_input_border_color)
            )
        )
    )
}
