package app.di2

import dagger.android.AndroidInjector
import ru.cynetro.syrovel.presentation.SyrovelApplication

/**
 * Dagger injector for SyrovelApplication, built through the nested Builder.
 */
interface SyrovelInjector : AndroidInjector<SyrovelApplication> {
    abstract class Builder: AndroidInjector.Builder<SyrovelApplication>()
}
