/*
 * Holds up to COUNT integer settings by id, with one bitmask bit per id that records whether a
 * value was set. The getters with defaults return the stored value only when its bit is set and a
 * fixed fallback otherwise. merge copies in only the entries the other instance has set.
 */
package app.net.frames

class Settings {
    private var bitmask: Int = 0
    private val values = IntArray(COUNT)

    fun getValue(id: Int) = values[id]

    fun getSetting1(): Int {
        // 0x2 is bit 1, so this tests whether id 1 was set. In the same way, 0x80, 0x10 and 0x20
        // test ids 7, 4 and 5.
        return if (bitmask and 0x2 != 0) values[1] else -1
    }

    fun getSetting7(): Int {
        return if (bitmask and 0x80 != 0) values[7] else 65535
    }

    fun getSetting4(): Int {
        return if (bitmask and 0x10 != 0) values[4] else Integer.MAX_VALUE
    }

    fun getSettingOr(id: Int): Int {
        // Returns the argument itself when id 5 is unset.
        return if (bitmask and 0x20 != 0) values[5] else id
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return bitmask and bit != 0
    }

    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.getValue(i))
        }
    }

    fun set(id: Int, value: Int): Settings {
        // Out-of-range ids are ignored: nothing changes and no bit is set.
        if (id !in 0 until values.size) {
            return this
        }
        val bit = 1 shl id
        bitmask = bitmask or bit
        values[id] = value
        return this
    }

    fun size(): Int {
        // Counts set ids. For example, after set(1, x) and set(7, y) it returns 2.
        return Integer.bitCount(bitmask)
    }

    companion object {

        /** Number of settings.  */
        const val COUNT = 10
    }
}
