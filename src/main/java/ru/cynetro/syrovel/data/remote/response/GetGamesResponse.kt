/*
 * Game list under data; unlike neighbouring responses, it does not implement ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetGamesResponse(
    val data: List<GameItem>
)
