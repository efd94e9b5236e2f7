/*
 * Posts analytics events and push feedback through SyrovelApiService. Each request is filled with
 * ids from Preferences, device details from DeviceMetaInfo and a UTC timestamp. postRtdmMessage
 * posts only when the consumer session is active and an owner id is stored. postFeedback builds
 * its request without that check. Both reduce the API response to Unit.
 */
package ru.cynetro.syrovel.data.helper

import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import ru.cynetro.syrovel.data.device.DeviceMetaInfo
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.error.SessionHandler
import ru.cynetro.syrovel.data.remote.request.RtdmMessageRequest
import ru.cynetro.syrovel.data.remote.request.RtdmPushFeedback
import ru.cynetro.syrovel.domain.helpers.RtdmHelper

private const val DEFAULT_SOURCE = "Mobile"

class RtdmHelperImpl(
        private val apiService: SyrovelApiService,
        private val preferences: Preferences,
        private val deviceMetaInfo: DeviceMetaInfo,
        private val sessionHandler: SessionHandler
) : RtdmHelper {

    /**
     * Times are written in UTC whatever the device zone. For example, 21:30:00 local time in UTC+3
     * is formatted as 18:30:00.
     */
    private val rtdmDateTimeInputFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
            .apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

    /**
     * Every request gets a fresh random UUID, so sending the same event twice yields two different
     * event ids.
     */
    private fun generateEventId(): String = UUID.randomUUID().toString()

    private fun RtdmHelper.Event.toRtdmMessageRequest(source: String?, date: Date): RtdmMessageRequest =
            RtdmMessageRequest(
                    eventType = eventType,
                    pageType = pageType,
                    eventDateTime = rtdmDateTimeInputFormat.format(date),
                    eventId = generateEventId(),
                    clientOwId = preferences.userOwId,
                    deviceLid = preferences.deviceId,
                    deviceModel = deviceMetaInfo.model,
                    `object` = objectType,
                    objectId = objectId,
                    partnerId = partnerId,
                    city = preferences.cityName,
                    priority = priority,
                    source = source ?: DEFAULT_SOURCE,
                    appVersion = deviceMetaInfo.appVersion
            )

    override fun postFeedback(pushId: String?,
                              userId: String?,
                              statusCom: String,
                              messageId: String?,
                              feedbackText: String?,
                              responseDttm: Date): Observable<Unit> {
        // A null userId falls back to the stored preferences.userId as contactId. The pushId is
        // sent as eventId and the messageId as response.
        val dateStr = rtdmDateTimeInputFormat.format(responseDttm)
        val fUserId = userId ?: preferences.userId
        val fUserOwId = preferences.userOwId
        val deviceId = preferences.deviceId
        val request = RtdmPushFeedback(
                responseDateTime = dateStr,
                contactId = fUserId,
                clientOwId = fUserOwId,
                statusCom = statusCom,
                response = messageId,
                comment = feedbackText,
                deviceLid = deviceId,
                eventId = pushId
        )
        return apiService.postPushFeedbackToRtdm(request).map { Unit }
    }

    override fun postRtdmMessage(event: RtdmHelper.Event, source: String?, eventDatetime: Date): Observable<Unit> {
        // The condition is evaluated when postRtdmMessage is called, not when the stream is
        // subscribed. It needs both an active consumer session and a non-empty userOwId.
        return Observable.just(sessionHandler.isConsumerSessionActive() && preferences.userOwId.isNotEmpty())
                .flatMap { isActive ->
                    if (isActive) {
                        // Only this API call is moved to the io scheduler.
                        apiService.postRtdmEvent(event.toRtdmMessageRequest(source, eventDatetime))
                                .subscribeOn(Schedulers.io())
                    } else {
                        // When inactive, the stream emits Unit without any network call.
                        Observable.just(Unit)
                    }
                }.map { Unit }
                .onErrorResumeNext { throwable: Throwable -> throwable.printStackTrace()
                    // Every error is printed and replaced by Unit, so subscribers never receive
                    // onError from this stream.
                    Observable.just(Unit) }
    }

}
