/*
 * Tab categories for the services list: spend, accumulate or none.
 */
package ru.cynetro.syrovel.domain.interactor.allServices

enum class ServicesTabType { SPEND, ACCUMULATE, NOTHING }
