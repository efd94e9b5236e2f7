/*
 * URL-carrying event, one of the UpdateInfoUiEvent subtypes.
 */
package app.updateinfo

class UrlAction2(val url: String) : UpdateInfoUiEvent()
