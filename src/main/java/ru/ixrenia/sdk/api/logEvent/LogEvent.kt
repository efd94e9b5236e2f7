package ru.ixrenia.sdk.api.logEvent

import ru.ixrenia.sdk.utils.UxSdkSettings

/**
 * Логирование событий внутри sdk, для отладки работы sdk
 */
class LogEvent(
    /**
     * Настройки sdk
     */
    private val settings: UxSdkSettings
) {
    /**
     * The tag is not read anywhere in this class.
     */
    private val tag = "IxreNiaSdk"

    /**
     * @param event Событие.
     * @param arg Аргумет события. Опционально.
     */
    @JvmOverloads
    fun log(event: EventName, arg: String? = null) {
        // Сообщение только форматируется, вывода в лог нет
        if (settings.enableDebugLog)
            // A null arg is passed as one null element, so a %s placeholder renders as "null".
            event.eventName.format(arg)
    }
}
