package app.timer

import java.util.Timer

/**
 * Factory для создания {@link java.util.Timer} таймеров
 *
 * Создается таймер исполнитель
 * @param name - имя потока
 * @param isDaemon - режим демона
 * @return {@link Timer} таймер
 */
fun create(name: String?, isDaemon: Boolean): Timer {
    // A null name leaves Timer its default thread name.
    return when (name) {
        null -> Timer(isDaemon)
        else -> Timer(name, isDaemon)
    }
}
