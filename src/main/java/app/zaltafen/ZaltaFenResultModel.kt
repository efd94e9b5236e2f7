/*
 * Mutable authorization result whose fields all start as null, so an unset outcome, state, nonce,
 * code or error stays distinct from false or a set value.
 */
package app.zaltafen

data class ZaltaFenResultModel(
    var isSuccess: Boolean? = null,
    var state: String? = null,
    var nonce: String? = null,
    var authCode: String? = null,
    var errorDescription: String? = null,
    var errorCode: String? = null
)
