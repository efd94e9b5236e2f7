package ru.alneria.sdk.map

/**
 * Логические пиксели
 */
data class LogicalPixel(
    /**
     * Количество логических пикселей
     */
    val value: Float = 0F

) {
    companion object
}
