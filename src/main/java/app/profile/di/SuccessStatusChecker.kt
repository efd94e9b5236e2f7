/*
 * File-private predicate that is true only for the SUCCESS load state.
 */
package app.profile.di

import app.analytics3.AnalyticsViewModel as BaseViewModel

private val SuccessStatusChecker = { it: BaseViewModel.LoadState -> it == BaseViewModel.LoadState.SUCCESS }
