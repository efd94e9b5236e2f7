/*
 * Persists the app's session, user, city, security, policy-link, server-address and push settings
 * through one key-value store and exposes them as typed properties of the Preferences contract.
 * Every getter reads from the store on each access, and every setter writes to it, so values
 * survive restarts and stay consistent across instances that use the same store. Each property has
 * its own key constant from the companion object, and each getter supplies its own default for a
 * missing key. No call order is required, except that deviceId creates and saves its value the
 * first time it is read.
 */
package app.prefs

import android.content.Context
import java.util.UUID
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.City

/**
 * Each property implements a member of Preferences, so callers depend on the interface and this
 * class only maps those members to stored keys.
 */
class PreferenceStore(context: Context) : Preferences {

    /**
     * The one store that all getters and setters below share; each property's value is whatever is
     * stored under its key here.
     */
    private val prefs = SectionPreferences.getDefaultPrefs(context)

    override var token: String? = null
        get() = prefs.getPreference<String?>(PREF_AUTH_TOKEN, null)
        set(value) {
            // The store is written before the backing field, and the getter reads the store, so a
            // value written here is returned on the next read.
            prefs.putPreference(PREF_AUTH_TOKEN, value)
            field = value
        }

    /**
     * A fixed address that is not saved in the store, so no setter can change it.
     */
    override val sbolUrl: String = "https://auth.example/oidc/authorize.do"

    override var refreshToken: String? = null
        get() = prefs.getPreference<String?>(PREF_REFRESH_TOKEN, null)
        set(value) {
            prefs.putPreference(PREF_REFRESH_TOKEN, value)
            field = value
        }

    /**
     * Returns an empty string when the key is missing; requireNotNull turns the store's nullable
     * result into String and throws if null still comes back.
     */
    override var cityId: String = ""
        get() = requireNotNull(prefs.getString(PREF_CITY_ID, ""))
        set(value) {
            prefs.putPreference(PREF_CITY_ID, value)
            field = value
        }

    override var cityName: String = ""
        get() = requireNotNull(prefs.getString(PREF_CITY_NAME, ""))
        set(value) {
            prefs.putPreference(PREF_CITY_NAME, value)
            field = value
        }

    override var cityPosition: City.CityPosition? = null
        get() {
            // Latitude and longitude are kept as two separate string keys rather than one object,
            // so each is read on its own.
            val lat = prefs.getPreference<String?>(PREF_CITY_POSITION_LAT, null)
            val lon = prefs.getPreference<String?>(PREF_CITY_POSITION_LON, null)

            // City.createPosition builds the position from the two strings that may be null; the
            // getter returns whatever that call returns.
            return City.createPosition(lat, lon)
        }
        set(value) {
            // Setting null stores null under both keys, because the safe calls turn a null
            // position into two null strings.
            prefs.putPreference(PREF_CITY_POSITION_LAT, value?.lat?.toString())
            prefs.putPreference(PREF_CITY_POSITION_LON, value?.lon?.toString())
            field = value
        }

    override var userId: String = ""
        get() = requireNotNull(prefs.getString(PREF_USER_ID, ""))
        set(value) {
            prefs.putPreference(PREF_USER_ID, value)
            field = value
        }

    override var userOwId: String = ""
        get() = requireNotNull(prefs.getPreference(PREF_USER_OW_ID, ""))
        set(value) {
            prefs.putPreference(PREF_USER_OW_ID, value)
            field = value
        }

    override var encodedAccessKey: String? = null
        get() = prefs.getPreference<String?>(PREF_ENCODED_ACCESS_KEY, null)
        set(value) {
            prefs.putPreference(PREF_ENCODED_ACCESS_KEY, value)
            field = value
        }

    /**
     * Null means no choice has been saved yet, which is different from a stored false.
     */
    override var fingerPrintEnabled: Boolean? = null
        get() = prefs.getPreference<Boolean?>(PREF_FINGERPRINT_ENABLED, null)
        set(value) {
            prefs.putPreference(PREF_FINGERPRINT_ENABLED, value)
            field = value
        }

    override var encodedPin: String? = null
        get() = prefs.getPreference<String?>(PREF_ENCODED_PIN, null)
        set(value) {
            prefs.putPreference(PREF_ENCODED_PIN, value)
            field = value
        }

    /**
     * Stored as a Long, so a caller should write and read this value as a number such as epoch
     * milliseconds rather than as a string.
     */
    override var fingerPrintBlockTime: Long? = null
        get() = prefs.getPreference<Long?>(PREF_FINGERPRINT_BLOCK_TIME, null)
        set(value) {
            prefs.putPreference(PREF_FINGERPRINT_BLOCK_TIME, value)
            field = value
        }

    override var firstRun: Boolean = true
        get() = prefs.getBoolean(PREF_FIRST_RUN, true)
        set(value) {
            prefs.putPreference(PREF_FIRST_RUN, value)
            field = value
        }

    override var clientType: String = ""
        get() = requireNotNull(prefs.getPreference(PREF_CLIENT_TYPE, ""))
        set(value) {
            prefs.putPreference(PREF_CLIENT_TYPE, value)
            field = value
        }

    override var customerPhone: String? = null
        get() = prefs.getPreference<String?>(PREF_CUSTOMER_PHONE, null)
        set(value) {
            prefs.putPreference(PREF_CUSTOMER_PHONE, value)
            field = value
        }

    override var isLanbeZa: Boolean = false
        get() = prefs.getBoolean(PREF_IS_LANBEZA, false)
        set(value) {
            prefs.putPreference(PREF_IS_LANBEZA, value)
            field = value
        }

    override var isSyrovel30: Boolean = false
        get() = prefs.getBoolean(PREF_IS_SYROVEL_30, false)
        set(value) {
            prefs.putPreference(PREF_IS_SYROVEL_30, value)
            field = value
        }

    override var canceledBonuses: Int? = 0
        get() = prefs.getPreference(PREF_CANCELED_BONUSES, 0)
        set(value) {
            prefs.putPreference(PREF_CANCELED_BONUSES, value)
            field = value
        }

    // Generated once and persisted on first access.
    override val deviceId: String
        get() {
            // Reads the saved id first and only makes a new one if the key is missing.
            var id = prefs.getPreference<String?>(PREF_DEVICE_ID, null)
            if (id == null) {
                // A random UUID string such as "3f2a…-…" is created once and then saved. Later
                // reads find it in the store and return the same value until the store is cleared.
                id = UUID.randomUUID().toString()
                prefs.putPreference(PREF_DEVICE_ID, id)
            }
            return id
        }

    override var personalDataPolicyLink: String? = null
        get() = prefs.getPreference<String?>(PREF_PERSONAL_DATA_POLICY_LINK, null)
        set(value) {
            prefs.putPreference(PREF_PERSONAL_DATA_POLICY_LINK, value)
            field = value
        }

    override var rightsPolicyLink: String? = null
        get() = prefs.getPreference<String?>(PREF_RIGHTS_POLICY_LINK, null)
        set(value) {
            prefs.putPreference(PREF_RIGHTS_POLICY_LINK, value)
            field = value
        }

    override var informPolicyLink: String? = null
        get() = prefs.getPreference<String?>(PREF_INFORM_POLICY_LINK, null)
        set(value) {
            prefs.putPreference(PREF_INFORM_POLICY_LINK, value)
            field = value
        }

    override var endpoint: String = "https://bonus.example/api/"
        get() = prefs.getPreference<String?>(PREF_CUSTOM_ENDPOINT, null) ?: "https://bonus.example/api/"
        set(value) {
            prefs.putPreference(PREF_CUSTOM_ENDPOINT, value)
            field = value
        }

    override var mediaUrl: String = "https://bonus.example"
        get() = prefs.getPreference<String?>(PREF_CUSTOM_MEDIA_URL, null) ?: "https://bonus.example"
        set(value) {
            prefs.putPreference(PREF_CUSTOM_MEDIA_URL, value)
            field = value
        }

    override var travelBaseUrl: String? = null
        get() = prefs.getPreference<String?>(PREF_BASE_TRAVEL_URL, null)
        set(value) {
            prefs.putPreference(PREF_BASE_TRAVEL_URL, value)
            field = value
        }

    /**
     * This property has no backing field; the getter always reads the store and returns "v2" when
     * the key is missing.
     */
    override var travelApiVersion: String
        get() = requireNotNull(prefs.getString(PREF_TRAVEL_API_VERSION, "v2"))
        set(value) {
            prefs.putPreference(PREF_TRAVEL_API_VERSION, value)
        }

    override var customerEmail: String? = null
        get() = prefs.getPreference<String?>(PREF_CUSTOMER_EMAIL, null)
        set(value) {
            prefs.putPreference(PREF_CUSTOMER_EMAIL, value)
            field = value
        }

    override var reverseEnabled: Boolean? = null
        get() = prefs.getPreference<Boolean?>(PREF_REVERSE_ENABLED, null)
        set(value) {
            prefs.putPreference(PREF_REVERSE_ENABLED, value)
            field = value
        }

    override var chatEnabled: Boolean = false
        get() = prefs.getPreference(PREF_CHAT_ENABLED, false) ?: false
        set(value) {
            prefs.putPreference(PREF_CHAT_ENABLED, value)
            field = value
        }

    override var enableSSLPinning: Boolean? = null
        get() = prefs.getPreference(PREF_SHOULD_ENABLE_SSL_PINNING, true)
        set(value) {
            prefs.putPreference(PREF_SHOULD_ENABLE_SSL_PINNING, value)
            field = value
        }

    override var shouldSendEnterAction: Boolean = false
        get() = prefs.getPreference(PREF_SHOULD_SEND_ENTER_ACTION, true) ?: false
        set(value) {
            prefs.putPreference(PREF_SHOULD_SEND_ENTER_ACTION, value)
            field = value
        }

    override var pushesAgreementAccepted: Boolean = false
        get() = prefs.getBoolean(PREF_PUSH_AGREEMENT_ACCEPTED, false)
        set(value) {
            prefs.putPreference(PREF_PUSH_AGREEMENT_ACCEPTED, value)
            field = value
        }

    override var pushTokenUpdateRequired: Boolean = true
        get() = prefs.getPreference(PREF_PUSH_TOKEN_UPDATE_REQUIRED, true) ?: true
        set(value) {
            prefs.putPreference(PREF_PUSH_TOKEN_UPDATE_REQUIRED, value)
            field = value
        }

    override var pushToken: String? = null
        get() = prefs.getPreference<String?>(PREF_PUSH_TOKEN, null)
        set(value) {
            prefs.putPreference(PREF_PUSH_TOKEN, value)
            field = value
        }

    override var mapBlocked: Boolean? = null
        get() = prefs.getPreference<Boolean?>(PREF_MAP_BLOCKED, null)
        set(value) {
            prefs.putPreference(PREF_MAP_BLOCKED, value)
            field = value
        }

    override var needCheckNotificationPermission: Boolean? = null
        get() = prefs.getPreference(PREF_NEED_CHECK_NOTIFICATION_PERMISSION, false)
        set(value) {
            prefs.putPreference(PREF_NEED_CHECK_NOTIFICATION_PERMISSION, value)
            field = value
        }

    override var needOpenDisconnectionError: Boolean? = null
        get() = prefs.getPreference(PREF_NEED_OPEN_ERROR_DISCONNECTION, false)
        set(value) {
            prefs.putPreference(PREF_NEED_OPEN_ERROR_DISCONNECTION, value)
            field = value
        }

    /**
     * The string values are the actual keys in the store. Changing one makes the values saved
     * under the old key unreachable, and two properties sharing a key would overwrite each other.
     */
    companion object {
        const val PREF_AUTH_TOKEN = "PREF_AUTH_TOKEN"
        const val PREF_REFRESH_TOKEN = "PREF_REFRESH_TOKEN"
        const val PREF_CUSTOMER_PHONE = "PREF_CUSTOMER_PHONE"
        const val PREF_CUSTOMER_EMAIL = "PREF_CUSTOMER_EMAIL"
        const val PREF_CHAT_ENABLED = "PREF_CHAT_ENABLED"
        const val PREF_CITY_ID = "PREF_CITY_ID"
        const val PREF_CITY_NAME = "PREF_CITY_NAME"
        const val PREF_CITY_POSITION_LAT = "PREF_CITY_POSITION_LAT"
        const val PREF_CITY_POSITION_LON = "PREF_CITY_POSITION_LON"
        const val PREF_USER_ID = "PREF_USER_ID"
        const val PREF_USER_OW_ID = "PREF_USER_OW_ID"
        const val PREF_CLIENT_TYPE = "PREF_CLIENT_TYPE"
        const val PREF_ENCODED_ACCESS_KEY = "PREF_ENCODED_ACCESS_KEY"
        const val PREF_FINGERPRINT_ENABLED = "PREF_FINGERPRINT_ENABLED"
        const val PREF_ENCODED_PIN = "PREF_ENCODED_PIN"
        const val PREF_FINGERPRINT_BLOCK_TIME = "PREF_FINGERPRINT_BLOCK_TIME"
        const val PREF_IS_LANBEZA = "PREF_IS_LANBEZA"
        const val PREF_IS_SYROVEL_30 = "PREF_IS_SYROVEL_30"
        const val PREF_CANCELED_BONUSES = "PREF_CANCELED_BONUSES"
        const val PREF_DEVICE_ID = "PREF_DEVICE_ID"
        const val PREF_FIRST_RUN = "PREF_FIRST_RUN"
        const val PREF_PERSONAL_DATA_POLICY_LINK = "PREF_PERSONAL_DATA_POLICY_LINK"
        const val PREF_RIGHTS_POLICY_LINK = "PREF_RIGHTS_POLICY_LINK"
        const val PREF_INFORM_POLICY_LINK = "PREF_INFORM_POLICY_LINK"
        const val PREF_REVERSE_ENABLED = "PREF_REVERSE_ENABLED"
        const val PREF_CUSTOM_ENDPOINT = "PREF_CUSTOM_ENDPOINT"
        const val PREF_CUSTOM_MEDIA_URL = "PREF_CUSTOM_MEDIA_URL"
        const val PREF_BASE_TRAVEL_URL = "PREF_BASE_TRAVEL_URL"
        const val PREF_TRAVEL_API_VERSION = "PREF_TRAVEL_API_VERSION"
        const val PREF_SHOULD_ENABLE_SSL_PINNING = "PREF_SHOULD_ENABLE_SSL_PINNING"
        const val PREF_SHOULD_SEND_ENTER_ACTION = "PREF_SHOULD_SEND_ENTER_ACTION"
        const val PREF_PUSH_AGREEMENT_ACCEPTED = "PREF_PUSH_AGREEMENT_ACCEPTED"
        const val PREF_PUSH_TOKEN = "PREF_PUSH_TOKEN"
        const val PREF_PUSH_TOKEN_UPDATE_REQUIRED = "PREF_PUSH_TOKEN_UPDATE_REQUIRED"
        const val PREF_MAP_BLOCKED = "PREF_MAP_BLOCKED"
        const val PREF_NEED_CHECK_NOTIFICATION_PERMISSION = "PREF_NEED_CHECK_NOTIFICATION_PERMISSION"
        const val PREF_NEED_OPEN_ERROR_DISCONNECTION = "PREF_NEED_OPEN_ERROR_DISCONNECTION"
    }
}
