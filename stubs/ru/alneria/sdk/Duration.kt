// Stand-in: the bundled map SDK's Duration (ru.alneria.sdk; its native core is not in the tree): a span of
// time in milliseconds, as the camera moves take it.
package ru.alneria.sdk

data class Duration(val inMilliseconds: Long) {
    companion object {
        @JvmStatic
        fun ofMilliseconds(milliseconds: Long): Duration = Duration(milliseconds)
    }
}
