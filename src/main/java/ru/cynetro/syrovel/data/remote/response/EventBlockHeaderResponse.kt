/*
 * Maps a block header from the reply into the domain EventBlockHeader, turning loose strings into
 * enums and null titles into empty ones. The header converts the nested button only when a button
 * object was sent.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.BlockClickActionType
import ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeader
import ru.cynetro.syrovel.domain.entities.impressions.EventHeaderStyle

class EventBlockHeaderResponse(
    val style: String?,
    val title: String?,
    val icon: String?,
    val button: EventBlockHeaderButton?
) {
    /**
     * Unknown or null styles fall back to SMALL, so only the exact string big yields BIG.
     */
    fun asModel(): EventBlockHeader {
        return EventBlockHeader(
            style = when (style) {
                "small" -> EventHeaderStyle.SMALL
                "big" -> EventHeaderStyle.BIG
                else -> EventHeaderStyle.SMALL
            },
            title = title ?: "",
            icon = icon,
            button = button?.asModel()
        )
    }

    class EventBlockHeaderButton(
        val title: String?,
        val action: String?,
        val arg: String?
    ) {

        /**
         * Only cinemas maps to CINEMAS; any other action, null included, becomes SELECT_CATEGORY,
         * and arg passes through unchanged.
         */
        fun asModel(): ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton {
            return ru.cynetro.syrovel.domain.entities.impressions.EventBlockHeaderButton(
                title = title ?: "",
                action = when (action) {
                    "cinemas" -> BlockClickActionType.CINEMAS
                    "select_category" -> BlockClickActionType.SELECT_CATEGORY
                    else -> BlockClickActionType.SELECT_CATEGORY
                },
                arg = arg
            )
        }
    }
}
