/*
 * Holds the relays that the thanks screen feeds, and attaches their handlers in onPause. Close
 * events and selected-type events both push the same chain: the bottom-bar screen on its home
 * action, then HomeFragment. Email events wrap the received string in CustomTabLink and push it as
 * a secondary route.
 */
package app.thanks.ui

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.core.di.MainBottomBarFragment
import app.home3.HomeFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.melrano.syrovel.R

class ThanksViewModel(
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val selectedTypeSubject = EventRelay<Int>()
    private val homeSubject = EventRelay<Unit>()
    private val closeSubject = EventRelay<Unit>()
    private val emailSubject = EventRelay<String>()
    /**
     * Unlike the EventRelay fields, done events use a SharedRelay, which the fragment binds to its
     * refresh listener.
     */
    private val doneSubject = SharedRelay<Unit>()
    private val emailRequestSubject = EventRelay<String>()


    fun getSelectedTypeEvents(): EventRelay<Int> = selectedTypeSubject

    fun getHomeEvents(): EventRelay<Unit> = homeSubject

    fun getCloseEvents(): EventRelay<Unit> = closeSubject

    fun getEmailEvents(): EventRelay<String> = emailSubject

    fun getDoneEvents(): SharedRelay<Unit> = doneSubject

    override fun onPause() {
        selectedTypeSubject.bindEvent {
            // The list is built again for each event, with HomeFragment listed after the
            // bottom-bar screen.
            val actions = listOf(
                MainBottomBarFragment.newScreen(R.id.actionHome),
                HomeFragment.create()
            )
            pushChain(actions)
        }
        emailRequestSubject.bindEvent {
            pushSecondaryRoute(CustomTabLink(it))
        }
        homeSubject.bindEvent {
        }
        closeSubject.bindEvent {
            val actions = listOf(
                MainBottomBarFragment.newScreen(R.id.actionHome),
                HomeFragment.create()
            )
            pushChain(actions)
        }
        emailSubject.bindEvent {
            pushSecondaryRoute(CustomTabLink(it))
        }
    }
}
