package app.zaltafen

/**
 * Тема СберИД
 */
enum class ThemeType(val value: Int) {
    /**
     * Тема системы на устройстве пользователя
     */
    DEFAULT_TYPE(0),

    /**
     * Светлая тема
     */
    WHITE_TYPE(1)
}
