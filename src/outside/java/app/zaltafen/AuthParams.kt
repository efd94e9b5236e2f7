package app.zaltafen

// Every accessor is a stub that always throws.
class AuthParams {

    /** ZaltaFen авторизация включена */
    val isEnabled: Boolean get() = throw NullPointerException()

    /** Client Id для подключения к системе */
    val clientId: String get() = throw NullPointerException()

    /** Время ожидания окончательного результата авторизации */
    val timeoutSeconds: Int? get() = throw NullPointerException()

    /** Количество проверок статуса авторизации на этапе Polling */
    val retryCount: Int? get() = throw NullPointerException()

    /** Лимит на неудачные попытки login */
    val maxAttempts: Int? get() = throw NullPointerException()

    /** Тип авторизации */
    val loginType: AuthFlowType get() = throw NullPointerException()

    /** Тема */
    val themeType: ThemeType get() = throw NullPointerException()

    /**
     * Milliseconds, unlike timeoutSeconds, so convert units before comparing the two. It is
     * nullable like the other limits, so callers must supply their own fallback.
     */
    val pollIntervalMillis: Int? get() = throw NullPointerException()
}
