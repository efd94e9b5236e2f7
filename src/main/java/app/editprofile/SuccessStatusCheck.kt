/*
 * Predicate that is true only when a load state equals SUCCESS.
 */
package app.editprofile

import app.analytics3.AnalyticsViewModel as BaseViewModel

internal val SuccessStatusCheck:  (BaseViewModel.LoadState)->Boolean = { it ==  BaseViewModel.LoadState. SUCCESS}
