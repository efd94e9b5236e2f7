/*
 * Sealed root of how-it-works rows, so a `when` over them can be exhaustive.
 */
package ru.cynetro.syrovel.domain.entities

sealed class HowItWorksItem
