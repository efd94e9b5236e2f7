package app.map

/** Цвета маркеров. */
enum class MarkerColor { green, orange, purple }
