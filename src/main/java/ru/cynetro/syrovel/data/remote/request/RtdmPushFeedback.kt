package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Response, comment and eventId may be null. The time, contact, client, status and device fields
 * are required.
 */
data class RtdmPushFeedback(
    @c_2("response_dttm")
    val responseDateTime: String,
    @c_2("contact_id")
    val contactId: String,
    @c_2("client_ow_id")
    val clientOwId: String,
    @c_2("status_com")
    val statusCom: String,
    @c_2("response")
    val response: String?,
    @c_2("comment")
    val comment: String?,
    @c_2("device_lid")
    val deviceLid: String,
    @c_2("event_id")
    val eventId: String?
)
