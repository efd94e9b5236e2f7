/*
 * Dagger singleton graph that injects an IxreNiaSdk; its builder binds the Application and an app
 * id string, and both must be set before build().
 */
package ru.ixrenia.sdk.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import ru.ixrenia.sdk.IxreNiaSdk
import ru.ixrenia.sdk.di.modules.MainModule

@Singleton
@Component(modules = [MainModule::class])
interface MainComponent {

  fun inject(ixreNiaSdk: IxreNiaSdk)

  @Component.Builder
  interface Builder {

    fun build(): MainComponent

    @BindsInstance
    fun setApplication(application: Application): Builder

    @BindsInstance
    fun setAppId(appId: String): Builder
  }
}
