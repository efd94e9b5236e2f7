/*
 * Parses a banner from snake_case JSON keys and converts it to the domain Banner, with the "stock"
 * key feeding the percent field.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.melvoZo.Banner

class BannerResponse(
        @SerializedName("id")
        val id: String?,
        @SerializedName("banner_name")
        val name: String?,
        @SerializedName("banner_text")
        val text: String?,
        @SerializedName("banner_image")
        val image: String?,
        @SerializedName("banner_color")
        val color: String?,
        @SerializedName("banner_button_text")
        val buttonText: String?,
        @SerializedName("stock")
        val percent: String?
) {

    fun asModel(): Banner {
        // Each missing field becomes an empty string, so Banner gets no nulls; a response without
        // banner_color yields color "" instead of failing.
        return Banner(
                id = this.id ?: "",
                name = this.name ?: "",
                buttonText = this.buttonText ?: "",
                image = this.image ?: "",
                color = this.color ?: "",
                text = this.text ?: "",
                percent = this.percent ?: ""
        )
    }
}
