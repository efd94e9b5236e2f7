/*
 * Exposes the SDK's server calls as RxJava Singles and its icon download as a blocking future, all
 * going through one Volley queue created on first use. Each Single method builds a URL from a
 * URLPath template via URLBuilder and fills any placeholder. It then wraps a GetRequest or
 * PostRequest that uses the shared gson, and enqueues it only when subscribed. Volley's success
 * and error callbacks are forwarded to the emitter unless the subscriber has already disposed. The
 * public gson carries custom type adapters, and LoadImageAdapter receives this instance.
 */
package ru.ixrenia.sdk.api.network

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.Volley

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.Single
import io.reactivex.SingleEmitter

import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.api.network.adapters.CampaignResultAdapter
import ru.ixrenia.sdk.api.network.adapters.ColorTypeAdapter
import ru.ixrenia.sdk.api.network.adapters.DimenTypeAdapter
import ru.ixrenia.sdk.api.network.adapters.LoadImageAdapter
import ru.ixrenia.sdk.api.network.entities.ColorType
import ru.ixrenia.sdk.api.network.entities.DimenType
import ru.ixrenia.sdk.api.network.entities.GetCampaignsResponse
import ru.ixrenia.sdk.api.network.entities.LoadImage
import ru.ixrenia.sdk.api.network.entities.PostCampaignAnswersRequest
import ru.ixrenia.sdk.api.network.entities.PostCampaignAnswersResponse
import ru.ixrenia.sdk.api.network.entities.PostVisitsRequest
import ru.ixrenia.sdk.api.network.entities.PostVisitsResponse
import ru.ixrenia.sdk.api.network.request.GetRequest
import ru.ixrenia.sdk.api.network.request.PostRequest
import ru.ixrenia.sdk.api.network.request.URLBuilder
import ru.ixrenia.sdk.api.network.request.URLPath
import ru.ixrenia.sdk.ui.CampaignResult

/**
 * Работа с сетью
 */
class NetworkApi(
    /**
     * Контекст
     */
    private val applicationContext: Context
) {

    /**
     * Gson для сериализации/десереализации json
     */
    val gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(ColorType::class.java, ColorTypeAdapter())
            .registerTypeAdapter(DimenType::class.java, DimenTypeAdapter())
            .registerTypeAdapter(LoadImage::class.java, LoadImageAdapter(this))
            .registerTypeAdapter(CampaignResult::class.java, CampaignResultAdapter())
            .create()

    /**
     * Url builder
     */
    private val urlBuilder = URLBuilder(applicationContext)

    /**
     * Request queue
     */
    private val requestQueue: RequestQueue by lazy {

        // Building the custom socket factory may throw; any exception falls back to a default
        // HurlStack, so the queue is always created.
        val stack = try {
            // The null first argument means no URL rewriter is applied.
            HurlStack(null, TLSSocketFactory())
        } catch (e: Exception) {
            HurlStack()
        }

        // Created inside lazy, so the queue and its threads start only when the first request is
        // added.
        Volley.newRequestQueue(applicationContext, stack)
    }

    /**
     * Get campaigns by appId from api
     * @param appId application id
     * @return campaigns
     */
    fun getCampaigns(appId: String): Single<GetCampaignsResponse> {
        // Single.create defers the work, so each subscription builds and enqueues a fresh request,
        // and nothing is sent without a subscriber.
        return Single.create { emitter: SingleEmitter<GetCampaignsResponse> ->

            val url = urlBuilder.create(URLPath.GET_CAMPAIGNS).applyParam("{appId}", appId)

            val request = GetRequest<GetCampaignsResponse>(
                url,
                gson,
                GetCampaignsResponse::class.java,
                { response ->
                    if (!emitter.isDisposed)
                        // The isDisposed check avoids delivering to a subscriber that already
                        // cancelled.
                        emitter.onSuccess(response)
                },
                { volleyError ->
                    if (!emitter.isDisposed)
                        // fillInStackTrace returns the same VolleyError with its stack refreshed
                        // at delivery time, and that error is passed on.
                        emitter.onError(volleyError.fillInStackTrace())
                }
            )

            requestQueue.add(request)
        }
    }

    /**
     * Загрузка изображения
     * @param url url картинки
     */
    fun getImage(
        url: String
    ): RequestFuture<Bitmap> {
        // The future acts as both listener and error listener, so callers read the Bitmap or the
        // failure through get(). Volley delivers responses on the main thread, so get() must be
        // called from another thread.
        val future = RequestFuture.newFuture<Bitmap>()

        // The same pixel size limits both width and height.
        val size =
            applicationContext.resources.getDimensionPixelSize(R.dimen.ux_form_image_icon_size)

        // With FIT_CENTER the aspect ratio is kept within size by size. For example, a 96x64 image
        // with size 48 decodes to 48x32. RGB_565 uses two bytes per pixel and drops alpha.
        val request = ImageRequest(
            url,
            future,
            size,
            size,
            ImageView.ScaleType.FIT_CENTER,
            Bitmap.Config.RGB_565,
            future
        )
        requestQueue.add(request)
        return future
    }

    /**
     * Отправка ответов пользователя на обратную связь
     * @param result ответ пользователя
     */
    fun postCampaignAnswers(
        result: CampaignResult
    ): Single<PostCampaignAnswersResponse> {
        // The campaign's projectId fills the {projectId} placeholder, and the answers go in the
        // body built from the result.
        return Single.create { emitter: SingleEmitter<PostCampaignAnswersResponse> ->

            val url = urlBuilder.create(URLPath.POST_CAMPAIGN_ANSWERS)
                .applyParam("{projectId}", result.campaign.projectId.toString())

            val request =
                PostRequest<PostCampaignAnswersResponse>(
                    url,
                    gson,
                    PostCampaignAnswersRequest(applicationContext, result),
                    PostCampaignAnswersResponse::class.java,
                    { response ->
                        if (!emitter.isDisposed)
                            emitter.onSuccess(response)
                    },
                    { volleyError ->
                        if (!emitter.isDisposed)
                            emitter.onError(volleyError.fillInStackTrace())
                    }
                )

            // Enqueued only once a subscriber arrives, and each subscription posts the answers
            // again.
            requestQueue.add(request)
        }
    }

    /**
     * Уведомление сервера о том что пользователь воспользовался обратной связью
     * @param campaignId идентификатор кампании
     */
    fun postVisits(
        campaignId: Int
    ): Single<PostVisitsResponse> {
        // The URL has no placeholders, so campaignId travels only in the request body.
        return Single.create { emitter: SingleEmitter<PostVisitsResponse> ->

            val url = urlBuilder.create(URLPath.POST_VISITS)

            val request =
                PostRequest<PostVisitsResponse>(
                    url,
                    gson,
                    PostVisitsRequest(applicationContext, campaignId),
                    PostVisitsResponse::class.java,
                    { response ->
                        if (!emitter.isDisposed)
                            emitter.onSuccess(response)
                    },
                    { volleyError ->
                        if (!emitter.isDisposed)
                            emitter.onError(volleyError.fillInStackTrace())
                    }
                )

            // Like the other methods, the request is enqueued only when subscribed.
            requestQueue.add(request)
        }
    }

}
