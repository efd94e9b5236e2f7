package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * The property `object` is backtick-quoted because object is a reserved Kotlin keyword. Event
 * type, ids, device, priority, source and app version are required; other fields may be null.
 */
data class RtdmMessageRequest(
    @c_2("event_type")
    val eventType: String,
    @c_2("page_type")
    val pageType: String?,
    @c_2("event_dttm")
    val eventDateTime: String,
    @c_2("event_id")
    val eventId: String,
    @c_2("client_ow_id")
    val clientOwId: String,
    @c_2("device_lid")
    val deviceLid: String,
    @c_2("device_model")
    val deviceModel: String?,
    @c_2("object")
    val `object`: String?,
    @c_2("object_id")
    val objectId: String?,
    @c_2("partner_id")
    val partnerId: String?,
    @c_2("city")
    val city: String?,
    @c_2("priority")
    val priority: Int,
    @c_2("source")
    val source: String,
    @c_2("app_version")
    val appVersion: String
)
