package app.validation

/**
 * Why a new password was refused.
 */
object PasswordValidator {

    enum class PasswordChangeError {
        PASSWORDS_ARE_NOT_THE_SAME,
        WRONG_CHARACTERS
    }
}
