/*
 * Parses verification error code strings into enum constants, ignoring letter case.
 */
package ru.cynetro.syrovel.domain.entities

enum class ErrorCodeVerification {
    MFA_EXPIRED_CODE,
    MFA_WRONG_CODE,
    MFA_INPUT_BLOCKED,
    MFA_SEND_BLOCKED,
    MFA_NOT_EXPIRED_CODE;

    companion object {
        /**
         * The safe call skips uppercase for a null value. Like any unmatched string, it then
         * returns null rather than throwing.
         */
        fun parseErrorType(value: String?) = when (value?.uppercase()) {
            "MFA_EXPIRED_CODE" -> MFA_EXPIRED_CODE
            "MFA_WRONG_CODE" -> MFA_WRONG_CODE
            "MFA_INPUT_BLOCKED" -> MFA_INPUT_BLOCKED
            "MFA_SEND_BLOCKED" -> MFA_SEND_BLOCKED
            "MFA_NOT_EXPIRED_CODE" -> MFA_NOT_EXPIRED_CODE
            else -> null
        }
    }
}
