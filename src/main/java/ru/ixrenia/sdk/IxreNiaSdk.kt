/*
 * Runs the survey SDK for one app id: Dagger fills the injected fields, then the app's campaigns
 * are fetched and stored by the name of their first targeting. Activity lifecycle callbacks keep a
 * weak handle on the latest started activity and tell the CampaignManager when to save, stop or
 * restore its state. startCampaign looks up a stored campaign and hands it to that manager, whose
 * listener logs progress, posts visits and posts answers. A campaign can start only after init,
 * after an activity has started and after the campaign fetch has succeeded.
 */
package ru.ixrenia.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ixrenia.sdk.api.logEvent.EventName
import ru.ixrenia.sdk.api.logEvent.LogEvent
import ru.ixrenia.sdk.api.network.NetworkApi
import ru.ixrenia.sdk.api.network.entities.Campaign
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.sharedPref.SharedPrefApi
import ru.ixrenia.sdk.di.DaggerMainComponent
import ru.ixrenia.sdk.ui.CampaignManager
import ru.ixrenia.sdk.ui.CampaignResult
import ru.ixrenia.sdk.ui.interfaces.OnCampaignResultListener
import ru.ixrenia.sdk.utils.UxSdkSettings

class IxreNiaSdk {
    private val application: Application
    /**
     * Set only in onActivityStarted; the weak reference lets a destroyed activity be collected
     * while the SDK still points at it.
     */
    private lateinit var currentActivity: WeakReference<Activity>
    @Inject
    internal lateinit var mSettings: UxSdkSettings
    @Inject
    internal lateinit var mNetworkApi: NetworkApi
    @Inject
    internal lateinit var mSharedPrefApi: SharedPrefApi
    @Inject
    internal lateinit var mDisposables: CompositeDisposable
    @Inject
    internal lateinit var mCampaigns: MutableMap<String, Campaign>
    /**
     * Set only by applyStyle; while unset, campaigns keep the design they came with.
     */
    private lateinit var mCustomDesign: Design
    @Inject
    internal lateinit var mLogEvent: LogEvent
    private val mCampaignManager: CampaignManager = CampaignManager(object : OnCampaignResultListener {
        override fun onStart(campaign: Campaign) {
            mLogEvent.log(
                EventName.CAMPAIGN_STARTED,
                campaign.targeting[0].name + " (id = " + campaign.campaignId + ")"
            )
            // The visit response and any error are ignored; the subscription is kept in
            // mDisposables alongside the others.
            mDisposables.add(
                mNetworkApi.postVisits(campaign.campaignId)
                    .subscribe({ postVisitsResponse -> postVisitsResponse.hashCode() }
                    ) { throwable -> throwable.hashCode() }
            )
        }

        override fun onPage(result: CampaignResult) {
            mLogEvent.log(
                EventName.CAMPAIGN_PAGE,
                result.campaign.targeting[0].name + " (id = " + result.campaign.campaignId + ")"
            )
        }

        override fun onDone(result: CampaignResult) {
            mLogEvent.log(
                EventName.CAMPAIGN_FINISH,
                result.campaign.targeting[0].name + " (id = " + result.campaign.campaignId + ")"
            )
            // The campaign is marked done only when the answers upload succeeds, so after a failed
            // upload the campaign can be shown again.
            mDisposables.add(
                mNetworkApi.postCampaignAnswers(result)
                    .subscribe({ postCampaignAnswersResponse ->
                        mSharedPrefApi.setCampaignDone(result.campaign.campaignId)
                    }
                    ) { throwable -> throwable.hashCode() }
            )
        }
    })

    constructor(application: Application, appId: String, settings: UxSdkSettings?) {
        this.application = application
        // Injection has to run first, because every step below reads an injected field.
        DaggerMainComponent.builder()
            .setApplication(application)
            .setAppId(appId)
            .build()
            .inject(this)

        // With null settings, the injected defaults stay in force.
        settings?.let {
            mSettings.apply(settings)
        }

        mLogEvent.log(EventName.INIT_SDK)

        // The fetch runs on the io scheduler and the response is handled on the main thread.
        mDisposables.add(
            mNetworkApi.getCampaigns(appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { getCampaignsResponse ->
                        mLogEvent.log(
                            EventName.CAMPAIGNS_LOADED,
                            java.lang.String.valueOf(getCampaignsResponse.data.size)
                        )
                        // Campaigns are keyed by the name of their first targeting
                        for (item in getCampaignsResponse.data) {
                            // The first targeting's name is the map key, so a campaign without
                            // targeting cannot be stored. Because of this skip, every stored
                            // campaign has a targeting[0]. If two campaigns share a key, for
                            // example both first-targeted "purchase", the later one in the list
                            // replaces the earlier.
                            if (item.targeting.isEmpty()) continue
                            mLogEvent.log(
                                EventName.CAMPAIGN_NAME,
                                item.targeting[0].name + " (id = " + item.campaignId + ")"
                            )
                            mCampaigns.put(item.targeting[0].name, item)
                        }
                    }
                ) { throwable -> throwable.printStackTrace() }
        )

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
            }

            // A destroyed activity that is not finishing, such as one recreated on rotation, gets
            // its state saved; a finishing one has its campaign stopped. Both cases are keyed by
            // the activity's hashCode.
            override fun onActivityDestroyed(activity: Activity?) {
                activity?.let {
                    if (!activity.isFinishing) {
                        mCampaignManager.saveState(activity.hashCode())
                    } else {
                        mCampaignManager.stop(activity.hashCode())
                    }
                }
            }

            override fun onActivityPaused(activity: Activity?) {
            }

            override fun onActivityResumed(activity: Activity?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
            }

            // Every started activity becomes the current one and is offered any saved campaign
            // state.
            override fun onActivityStarted(activity: Activity?) {
                activity?.let {
                    currentActivity = WeakReference<Activity>(activity)
                    mCampaignManager.restoreState(currentActivity)
                }
            }

            override fun onActivityStopped(activity: Activity?) {
            }

        })
    }

    constructor(application: Application, appId: String) : this(application, appId, null)

    companion object {
        @Volatile
        private var ixreNiaInstance: IxreNiaSdk? =  null

        // Returns the existing instance if there is one, and then the appId passed here is
        // ignored.
        fun init(application: Application, appId: String): IxreNiaSdk = ixreNiaInstance
            ?: IxreNiaSdk(application, appId)
                .also { ixreNiaInstance = it }

        // As with the other init, settings passed after the first call are not applied; use
        // applySettings for that.
        fun init(application: Application, appId: String, settings: UxSdkSettings): IxreNiaSdk = ixreNiaInstance
            ?: IxreNiaSdk(application, appId, settings)
                .also { ixreNiaInstance = it }

        // Null until one of the init overloads has run.
        fun getInstance() = ixreNiaInstance

    }

    fun applySettings(settings: UxSdkSettings) {
        mSettings.apply(settings)
    }

    fun applyStyle(style: Int) {
        // Reads the style's values against the IxreNiaStyle attributes. The finally block recycles
        // the array even if Design throws.
        val array =
            application.obtainStyledAttributes(style, R.styleable.IxreNiaStyle)
        try {
            mCustomDesign = Design(array, application.resources)
        } finally {
            array.recycle()
        }
    }

    fun startCampaign(eventName: String) {
        mLogEvent.log(EventName.CAMPAIGN_STARTING, eventName)

        // Returns silently if no activity has started yet.
        if (!::currentActivity.isInitialized) {
            return
        }
        val activity = currentActivity.get() ?: return
        // Skips the campaign when the activity's window is not visible.
        val isShown = activity.window.decorView.rootView.isShown
        if (!isShown) {
            return
        }
        val campaign = mCampaigns[eventName]
        if (campaign != null) {
            // Campaigns already answered are skipped unless the check is disabled
            if (!mSettings.disableCampaignDoneCheck) {
                // Only campaigns whose answers were uploaded successfully are recorded as done;
                // see onDone.
                if (mSharedPrefApi.isCampaignDone(campaign.campaignId)) {
                    mLogEvent.log(
                        EventName.CAMPAIGN_DISABLED,
                        campaign.targeting[0].name + " (id = " + campaign.campaignId + ")"
                    )
                    return
                }
            }
            if (::mCustomDesign.isInitialized) {
                // The custom design is written into the stored campaign, so it stays there for
                // later starts.
                campaign.design = mCustomDesign
            }
            mCampaignManager.start(currentActivity, campaign)
        } else {
            // Also reached when the campaign fetch has not finished or has failed.
            mLogEvent.log(EventName.CAMPAIGN_NOT_FOUND, eventName)
        }
    }
}
