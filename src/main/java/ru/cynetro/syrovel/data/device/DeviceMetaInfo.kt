/*
 * Supplies the app version, user agent and device model.
 */
package ru.cynetro.syrovel.data.device

interface DeviceMetaInfo {

    val appVersion: String

    val userAgentInfo: String

    val model: String
}
