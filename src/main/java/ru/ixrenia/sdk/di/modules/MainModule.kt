/*
 * Supplies singleton SDK objects to the Dagger graph. NetworkApi is built from the Application,
 * and its Gson is reused, so SharedPrefApi reads and writes with that same instance. LogEvent
 * receives the single UxSdkSettings.
 */
package ru.ixrenia.sdk.di.modules

import android.app.Application
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import io.reactivex.disposables.CompositeDisposable
import ru.ixrenia.sdk.api.logEvent.LogEvent
import ru.ixrenia.sdk.api.network.NetworkApi
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.sharedPref.SharedPrefApi
import ru.ixrenia.sdk.utils.UxSdkSettings

@Module
internal class MainModule {

  @Singleton
  @Provides
  fun getLogEvent(settings: UxSdkSettings): LogEvent = LogEvent(settings)

  @Singleton
  @Provides
  fun getNetworkApi(application: Application): NetworkApi = NetworkApi(application)

  @Singleton
  @Provides
  fun getGson(networkApi: NetworkApi) = networkApi.gson

  @Singleton
  @Provides
  fun getUxSdkSettings(): UxSdkSettings = UxSdkSettings()

  @Singleton
  @Provides
  fun getSharedPrefApi(application: Application, gson: Gson): SharedPrefApi = SharedPrefApi(application, gson)

  /**
   * One mutable map, keyed by String and starting empty, is shared by every injection site in the
   * component.
   */
  @Singleton
  @Provides
  fun getCampaigns(): MutableMap<String, Campaign> = mutableMapOf()

  @Singleton
  @Provides
  fun getCompositeDisposable(): CompositeDisposable {
    return CompositeDisposable()
  }
}
