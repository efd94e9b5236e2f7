/*
 * Builds the app's shared dependencies, mostly by wrapping the SyrovelApplication in a preferences
 * or storage class, or by handing back an instance the application or a library already holds.
 * Most methods build a new object on each call. The API service, the analytics tracker and the log
 * interceptor are put together from dependencies the caller passes in, so whether they share
 * instances depends on what the caller supplies.
 */
package app.di3

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics3.SessionManager
import app.analytics4.AnalyticsTracker
import app.analytics4.MetricaSdkHolder
import zaltafen.sdk.auth.login.ZaltaFenLoginManager
import app.errors.MetricaErrorReporter
import logging.LogToNotificationInterceptor
import app.prefs.CouponsSectionPrefs
import app.prefs.OnboardingSectionPrefs
import app.prefs.PreferenceStore
import app.prefs.LanbeZaSectionPrefs
import app.prefs.SharedPrefsTogglesStorage
import app.prefs.SmartBannerPrefs
import ru.cynetro.syrovel.data.device.DeviceMetaInfo
import ru.cynetro.syrovel.data.preferences.CouponsSectionPref
import ru.cynetro.syrovel.data.preferences.OnboardingSectionPref
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.preferences.LanbeZaSectionPref
import ru.cynetro.syrovel.data.preferences.SmartBannerPref
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.api.SyrovelApiServiceFactory
import ru.cynetro.syrovel.data.remote.error.SessionHandler
import ru.cynetro.syrovel.data.toggles.TogglesStorage
import ru.cynetro.syrovel.domain.errorManager.ErrorManager
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.presentation.SyrovelApplication
import ru.melrano.syrovel.R

open class AppModule {

    /**
     * Passes the six dependencies straight through to SyrovelApiServiceFactory; the last argument
     * is always false.
     */
    fun provideSyrovelApiService(
        preferences: Preferences,
        deviceMetaInfo: DeviceMetaInfo,
        sessionHandler: SessionHandler,
        logToNotificationInterceptor: LogToNotificationInterceptor,
        errorManager: ErrorManager,
        logger: LoggerWrapper
    ): SyrovelApiService = SyrovelApiServiceFactory.newInstance(
        preferences,
        deviceMetaInfo,
        sessionHandler,
        logToNotificationInterceptor,
        errorManager,
        logger,
        false,
    )

    /**
     * The tracker wraps whichever MetricaSdkHolder it is given, and provideSdkHolder makes a new
     * holder on each call, so the caller decides whether trackers share a holder.
     */
    fun provideSdkClient(prefs: Preferences, sdkHolder: MetricaSdkHolder) = AnalyticsTracker(sdkHolder, prefs)

    fun provideSdkHolder() = MetricaSdkHolder()

    /**
     * Hands out the application context rather than the application, and this is the Context type
     * provideLogToNotificationInterceptor takes.
     */
    fun provideAppContext(app: SyrovelApplication): Context = app.applicationContext

    fun provideCouponsPref(app: SyrovelApplication): CouponsSectionPref = CouponsSectionPrefs(app)

    fun provideErrorManager(): ErrorManager = MetricaErrorReporter()

    /**
     * FirebaseAnalytics.getInstance returns the library's shared instance, so repeated calls do
     * not create new analytics objects.
     */
    fun provideFirebaseAnalytics(app: SyrovelApplication): FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    fun provideLogToNotificationInterceptor(ctx: Context) = LogToNotificationInterceptor(ctx)

    /**
     * GoogleAnalytics.getInstance is shared, but newTracker builds a separate tracker on each
     * call, configured from the global_tracker XML resource.
     */
    fun provideTracker(app: SyrovelApplication): Tracker = GoogleAnalytics.getInstance(app)
        .newTracker(R.xml.global_tracker)

    fun provideOnboardingPref(app: SyrovelApplication): OnboardingSectionPref = OnboardingSectionPrefs(app)

    fun providePreferences(app: SyrovelApplication): Preferences = PreferenceStore(app)

    fun provideLanbeZaPref(app: SyrovelApplication): LanbeZaSectionPref = LanbeZaSectionPrefs(app)

    /**
     * Despite its name, this method returns a new ZaltaFenLoginManager on each call.
     */
    fun provideLogger(): ZaltaFenLoginManager = ZaltaFenLoginManager()

    fun provideSessionHandler(): SessionHandler {
        // Returns the SessionManager object itself, so every caller gets the same session handler.
        return SessionManager
    }

    fun provideSmartBannerPref(app: SyrovelApplication): SmartBannerPref = SmartBannerPrefs(app)

    fun provideTogglesStorage(app: SyrovelApplication): TogglesStorage = SharedPrefsTogglesStorage(app)

    /**
     * Returns the SDK context the application already holds instead of creating a new one.
     */
    fun provideDgisContext(app: SyrovelApplication): ru.alneria.sdk.Context = app.dGisSdkContext
}
