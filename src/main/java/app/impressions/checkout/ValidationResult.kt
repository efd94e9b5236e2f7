package app.impressions.checkout

/**
 * Result of a single form-field check, emitted through a state relay.
 */
enum class ValidationResult {
    /**
     * Заполнено корректно
     */
    OK,

    /**
     * Пустое значение
     */
    EMPTY,

    /**
     * Некорректное
     */
    CORRUPTED
}
