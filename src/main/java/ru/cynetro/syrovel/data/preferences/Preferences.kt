/*
 * Declares the app's stored settings as properties: auth tokens and ids, endpoints and URLs, city,
 * push, PIN and access key, policy links, contact data and feature flags. Nullable Boolean, Int
 * and Long types let a property hold null apart from false or zero. Only isSignedIn has a body
 * here, and everything else is left to the implementation.
 */
package ru.cynetro.syrovel.data.preferences

import ru.cynetro.syrovel.domain.entities.City

interface Preferences {

    var pushesAgreementAccepted: Boolean

    var shouldSendEnterAction: Boolean

    val deviceId: String

    var token: String?

    var userId: String

    var userOwId: String

    var refreshToken: String?

    var firstRun: Boolean

    var endpoint: String

    var mediaUrl: String

    var mapBlocked: Boolean?

    var reverseEnabled: Boolean?

    var clientType: String

    val sbolUrl: String

    var enableSSLPinning: Boolean?

    var needCheckNotificationPermission: Boolean?

    var canceledBonuses: Int?

    var travelApiVersion: String
    var travelBaseUrl: String?

    var isSyrovel30: Boolean
    var isLanbeZa: Boolean

    var needOpenDisconnectionError: Boolean?

    var personalDataPolicyLink: String?

    var rightsPolicyLink: String?

    var informPolicyLink: String?

    var fingerPrintEnabled: Boolean?

    var fingerPrintBlockTime: Long?

    var cityId: String

    var cityName: String

    var cityPosition: City.CityPosition?

    var pushToken: String?

    var pushTokenUpdateRequired: Boolean

    var encodedPin: String?

    var encodedAccessKey: String?

    var customerEmail: String?

    var customerPhone: String?

    var chatEnabled: Boolean

    /**
     * Signed in means the token is not null, empty or whitespace only; for example, token = "  "
     * gives false.
     */
    fun isSignedIn() = !token.isNullOrBlank()

}
