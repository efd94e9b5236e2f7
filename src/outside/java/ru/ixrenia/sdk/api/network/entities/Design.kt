package ru.ixrenia.sdk.api.network.entities

import android.content.res.Resources
import android.content.res.TypedArray
import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.utils.getFromStyle
import ru.ixrenia.sdk.utils.getZero

/**
 * Each color pairs a hex string with a resolved ARGB int, and formRadius pairs a dp value with a
 * pixel value. Instances built from a style fill only the int and px halves from it; hex and dp
 * come from the getFromStyle and getZero helpers, not from the style.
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
     * Reads every field from arrayStyle, falling back to the matching resource when the attribute
     * is absent. All fallbacks are the light defaults, and none depend on the theme value read
     * here, so a partly filled style mixes its own values with light ones. Each fallback is
     * resolved before the lookup, even when the attribute is set. formRadius is rounded to whole
     * pixels before widening to Float, so 5dp at density 2.625 (13.125 px) becomes 13.0.
     * arrayStyle is not recycled here; the caller owns it and must recycle it after this returns.
     */
    constructor(arrayStyle: TypedArray,
                resources: Resources) : this(
        errorColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbErrorColor,
                resources.getColor(R.color.ux_default_light_error_color)
            )
        ),
        formRadius = DimenType(
            dp = Int.getZero(),
            px = arrayStyle.getDimensionPixelSize(
                R.styleable.IxreNiaStyle_uxFbFormRadius,
                resources.getDimensionPixelSize(R.dimen.ux_default_form_radius)
            ).toFloat()
        ),
        controlColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbControlColor,
                resources.getColor(R.color.ux_default_light_control_color)
            )
        ),
        buttonColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbButtonColor,
                resources.getColor(R.color.ux_default_light_button_color)
            )

        ),
        theme = arrayStyle.getInteger(
            R.styleable.IxreNiaStyle_uxFbFormTheme,
            resources.getInteger(R.integer.ux_default_light_form_theme)
        ),
        titleColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbTitleColor,
                resources.getColor(R.color.ux_default_light_title_color)
            )
        ),
        textColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbTextColor,
                resources.getColor(R.color.ux_default_light_text_color)
            )
        ),
        inputTextColor =  ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbInputTextColor,
                resources.getColor(R.color.ux_default_light_input_text_color)
            )
        ),
        inputBackgroundColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbInputBackgroundColor,
                resources.getColor(R.color.ux_default_light_input_background_color)
            )
        ),
        progressColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbProgressColor,
                resources.getColor(R.color.ux_default_light_progress_color)
            )
        ),
        backgroundColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbBackgroundColor,
                resources.getColor(R.color.ux_default_light_background_color)
            )
        ),
        logoColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbLogoColor,
                resources.getColor(R.color.ux_default_light_logo_color)
            )
        ),
        logoBackgroundColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbLogoBackgroundColor,
                resources.getColor(R.color.ux_default_light_logo_background_color)
            )
        ),
        inputFocusColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbInputFocusColor,
                resources.getColor(R.color.ux_default_light_input_focus_color)
            )
        ),
        inputBorderColor = ColorType(
            hex = String.getFromStyle(),
            int = arrayStyle.getColor(
                R.styleable.IxreNiaStyle_uxFbInputBorderColor,
                resources.getColor(R.color.ux_default_light_input_border_color)
            )
        )
    )
}
