/*
 * Reads banner JSON with Gson into ListBannerResponse and checks asModel(): which JSON name lands
 * in which ListBanner field, and what absent fields become.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cynetro.syrovel.domain.entities.melvoZo.ListBanner

/**
 * A partners-list banner as the API sends it, read by Gson through the response's JSON names and
 * mapped by the response's own asModel() to the domain ListBanner.
 */
class ListBannerResponseTest {

    @Test
    fun bannerJsonMapsToListBanner() {
        val json = """
            {
              "offerId": "77",
              "banner_name": "Кофейня",
              "subtitle": "Скидка на второй напиток",
              "image": "/upload/banner.png",
              "banner_color": "#FFAA00",
              "buttonText": "Подробнее",
              "stock": "20%",
              "bannerNumber": 3,
              "textColor": "#000000",
              "link": "app://partners/77"
            }
        """.trimIndent()

        // stock goes to percent, offerId to id, banner_name to partnerName, buttonText to title
        // and banner_color to bannerColor.
        val banner = Gson().fromJson(json, ListBannerResponse::class.java).asModel()

        assertEquals(
            ListBanner(
                percent = "20%",
                id = "77",
                partnerName = "Кофейня",
                image = "/upload/banner.png",
                title = "Подробнее",
                subtitle = "Скидка на второй напиток",
                bannerColor = "#FFAA00",
                bannerNumber = 3,
                textColor = "#000000",
                link = "app://partners/77"
            ),
            banner
        )
    }

    @Test
    fun missingFieldsBecomeEmpty() {
        // Here the id comes from a plain "id" name, where the first test used "offerId"; both end
        // up in ListBanner.id.
        val banner = Gson().fromJson("""{"id": "5"}""", ListBannerResponse::class.java).asModel()

        assertEquals("5", banner.id)
        // An absent string maps to "" and an absent number to 0, not to null.
        assertEquals("", banner.partnerName)
        assertEquals(0, banner.bannerNumber)
    }
}
