/*
 * Ranks version states by a level taken from ResultCodes.
 */
package app.zaltafen

import app.config2.ResultCodes

internal enum class VersionStatus(val level: Int) {
    ERROR(ResultCodes.VERSION_ERROR),
    WARNING(ResultCodes.VERSION_WARNING),
    INFO(ResultCodes.VERSION_INFO),
    /**
     * A fixed level of zero is the only one not taken from ResultCodes.
     */
    CURRENT(0)
}
