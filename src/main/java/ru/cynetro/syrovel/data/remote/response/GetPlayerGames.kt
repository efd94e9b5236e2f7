/*
 * Response wrapper carrying the player's games as a single AllGames value.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.player.AllGames

class GetPlayerGames(val games: AllGames): ModelResponse
