package ru.cynetro.syrovel.presentation.views

import io.reactivex.android.MainThreadDisposable

/**
 * onDispose() does nothing, so disposing this releases no resource.
 */
internal class NoOpDisposable : MainThreadDisposable() { override fun onDispose() { /* no-op */ } }
