package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Gift
import sa.c_2

data class ApiGift(
    @c_2("id") val id: Any?,
    @c_2("title") val title: Any?,
    @c_2("code") val code: Any?,
    @c_2("type") val type: Any?,
    @c_2("image") val image: Any?,
    @c_2("logo") val logo: Any?
) {

    /**
     * Only id is required; any other field that is absent or not a String becomes null instead of
     * rejecting the gift.
     */
    fun getGift(): Gift? {
        return if (getLongId(id) != null) {
            return Gift(
                id = getLongId(id) as Long,
                title = title as? String,
                code = code as? String,
                type = type as? String,
                image = image as? String,
                logo = logo as? String
            )
        } else {
            null
        }
    }

}
