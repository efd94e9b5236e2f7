/*
 * Holds a name assigned at runtime; reading it before assignment throws.
 */
package app.deeplink

lateinit var CUSTOM_DATE_FILTER_ITEM_NAME: String
