/*
 * PlatformDateFormatter whose format runs in native code behind a handle; finalize calls close to
 * release it.
 */
package ru.alneria.sdk.platform

import ru.alneria.sdk.NativeObject

internal class PlatformDateFormatterImpl(handle: Long) : NativeObject(handle), PlatformDateFormatter {
    override fun finalize() {
        close()
    }
    override external fun format(month: Int, day: Int,  language: String): String

    internal companion object
}
