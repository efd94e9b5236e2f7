package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case keys; label, url and buttonTitle may be null, but buttonUrl,
 * buttonCUrl and buttonColor must be present.
 */
data class CompilationSber(
        val id: String,
        val active: Int,
        val sort: Int,
        val name: String,
        val description: String,
        val type: String,
        val image: String,

        @SerializedName("small_image")
        val smallImage: String,

        val label: String?,
        val url: String?,

        @SerializedName("button_title")
        val buttonTitle: String?,

        @SerializedName("button_url")
        val buttonUrl: String,

        @SerializedName("button_c_url")
        val buttonCUrl: String,

        @SerializedName("button_color")
        val buttonColor: String
)
