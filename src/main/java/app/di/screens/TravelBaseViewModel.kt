package app.di.screens

import app.travel.navigation.NavigationRouter
import ru.cynetro.syrovel.data.preferences.Preferences
import app.analytics3.AnalyticsViewModel

/**
 * Базовая view model для экранов путешествий.
 *
 * @param travelRouter роутер для путешествий
 * @param preferences предпочтения
 */
abstract class TravelBaseViewModel(
    preferences: Preferences,
    private val travelRouter: NavigationRouter
) : AnalyticsViewModel(preferences)
