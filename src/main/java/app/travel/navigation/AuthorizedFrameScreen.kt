package app.travel.navigation

import androidx.fragment.app.Fragment
import app.navigation.NavigationScreen
import game.GameFragment
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken

/**
 * Opens a game's authorization frame at [link], signed in with [authToken].
 */
class AuthorizedFrameScreen(
    private val link: String,
    private val authToken: GameAuthToken
) : NavigationScreen() {

    override fun createFragment(): Fragment = GameFragment.newInstance(link, authToken)
}
