package ru.cynetro.syrovel.presentation.views

import je.a_2

/**
 * l() does nothing, so disposing this releases no resource.
 */
internal class NoOpDisposable : a_2() { override fun l() { /* no-op */ } }
