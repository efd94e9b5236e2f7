// Stand-in: the bank-ID SDK's sign-in result (not served by any registry): what the bank app's
// redirect carried back.
package zaltafen.sdk.auth.model

class ZaltaFenAuthResult(
    val isSuccess: Boolean,
    val code: String?,
    val state: String?,
    val nonce: String?,
    val errorCode: String?
)
