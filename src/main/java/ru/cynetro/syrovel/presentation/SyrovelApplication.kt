/*
 * Builds the Dagger injector, initialises third-party SDKs, RxJava error logging and the DGis
 * context in onCreate, and registers itself as an activity lifecycle listener. It counts started
 * activities to detect foreground and background transitions and posts WakeUp or Sleep through an
 * RtdmHelper taken from a SyrovelActivity. Transitions caused by configuration changes are
 * filtered out.
 */
package ru.cynetro.syrovel.presentation

import app.analytics4.MetricaSdkHolder
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.appsflyer.AppsFlyerLib
import com.my.tracker.MyTracker
import dagger.android.AndroidInjector
import app.di2.AppComponentImpl
import app.deeplink.CUSTOM_DATE_FILTER_ITEM_NAME
import javax.inject.Inject
import ru.alneria.sdk.Context
import ru.alneria.sdk.DGis
import ru.alneria.sdk.LogLevel
import ru.alneria.sdk.LogOptions
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.melrano.syrovel.R
import ru.ixrenia.sdk.IxreNiaSdk
import ru.ixrenia.sdk.utils.UxSdkSettings
import dagger.android.support.DaggerApplication
import io.reactivex.schedulers.Schedulers
import io.reactivex.plugins.RxJavaPlugins

class SyrovelApplication : DaggerApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities between onActivityStarted and onActivityStopped. A value of 0 means none
     * are started, and 1 right after a start means the app has just come to the foreground.
     */
    private var startedActivityCount: Int = 0
    /**
     * Set in onActivityStopped from the stopping activity. On a rotation the stop goes 1→0 with
     * the flag true, so no Sleep is sent, and the restart goes 0→1 with the flag still true, so no
     * WakeUp is sent either.
     */
    private var configurationChanging: Boolean = false
    /**
     * Assigned by initDGis2Context at the end of onCreate, and reading it earlier throws because
     * it is lateinit.
     */
    lateinit var dGisSdkContext: Context

    // Taken from SyrovelActivity once it is created
    private var rtdmHelper: RtdmHelper? = null

    /**
     * Injected by Dagger inside super.onCreate, so it is ready when init(this) runs later in
     * onCreate.
     */
    @Inject
    lateinit var appMetricaHelper: MetricaSdkHolder

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        AppComponentImpl.builder().create(this)

    /**
     * MultiDex.install runs as soon as the base context is attached, before onCreate.
     */
    override fun attachBaseContext(base: android.content.Context?) {
        super.attachBaseContext(base)
        androidx.multidex.MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        val appsflyerSDK = AppsFlyerLib.getInstance()
        appsflyerSDK.init("YOUR_APPSFLYER_DEV_KEY", null, this)
        appsflyerSDK.start(this)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        registerActivityLifecycleCallbacks(this)

        MyTracker.initTracker("YOUR_MYTRACKER_SDK_KEY", this)

        IxreNiaSdk.init(
            this,
            "YOUR_IXRENIA_APP_KEY",
            UxSdkSettings(
                true,
                true
            )
        )

        appMetricaHelper.init(this)
        // Sends errors that RxJava cannot deliver to a subscriber to Timber instead of the default
        // handler, which would crash the app.
        RxJavaPlugins.setErrorHandler(ThrowableLogger)
        com.jakewharton.threetenabp.AndroidThreeTen.init(this)
        CUSTOM_DATE_FILTER_ITEM_NAME = applicationContext.getString(R.string.custom_date_filter_name)
        initDGis2Context()
    }

    private fun initDGis2Context() {
        dGisSdkContext = DGis.initialize(
            this,
            logOptions = LogOptions(
                LogLevel.VERBOSE,
                LogLevel.INFO
            )
        )
    }

    override fun onActivityPaused(activity: Activity) {
        //ignore
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++

        if (startedActivityCount == 1 && !configurationChanging) {
            // Until a SyrovelActivity has supplied rtdmHelper, the safe calls skip the event and
            // nothing is sent.
            rtdmHelper?.postRtdmMessage(RtdmHelper.Event.WakeUp)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        //ignore
    }

    override fun onActivityStopped(activity: Activity) {
        configurationChanging = activity.isChangingConfigurations
        startedActivityCount--

        if (startedActivityCount == 0 && !configurationChanging) {
            rtdmHelper?.postRtdmMessage(RtdmHelper.Event.Sleep)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Each newly created SyrovelActivity replaces the helper, so events go through the latest
        // one's rtdmHelper.
        if (activity is SyrovelActivity) {
            rtdmHelper = activity.rtdmHelper
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //ignore
    }

    override fun onActivityResumed(activity: Activity) {
        //ignore
    }

    /**
     * Passed to RxJavaPlugins.setErrorHandler as a handler taking one Throwable.
     */
    private object ThrowableLogger : Function1<Throwable, Unit> {

        override fun invoke(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }

    companion object
}
