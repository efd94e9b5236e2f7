package ru.cynetro.syrovel.data.remote.response

import annotations.JsonKey

/**
 * JsonKey maps the snake_case keys; label, url and buttonTitle may be null, but buttonUrl,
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

        @JsonKey("small_image")
        val smallImage: String,

        val label: String?,
        val url: String?,

        @JsonKey("button_title")
        val buttonTitle: String?,

        @JsonKey("button_url")
        val buttonUrl: String,

        @JsonKey("button_c_url")
        val buttonCUrl: String,

        @JsonKey("button_color")
        val buttonColor: String
)
