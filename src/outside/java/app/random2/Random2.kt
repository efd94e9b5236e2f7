/*
 * Random-number base whose companion forwards every call to a default implementation, so Random2
 * itself works as a ready source. Subclasses supply raw ints, masked bits and bounded ints, and
 * nextIntInRange builds on these.
 */
package app.random2

import java.io.Serializable

abstract class Random2 {
    companion object Default: Random2(), Serializable {
        private val defaultImpl: Random2 = pf.b_2.a.b()

        override fun nextBitsMasked(bitCount: Int): Int = defaultImpl.nextBitsMasked(bitCount)

        override fun nextRawInt(): Int = defaultImpl.nextRawInt()

        override fun nextIntBelow(bound: Int): Int = defaultImpl.nextIntBelow(bound)

        override fun nextIntInRange(from: Int, until: Int): Int = defaultImpl.nextIntInRange(from, until)
    }

    abstract fun nextBitsMasked(bitCount: Int): Int
    abstract fun nextRawInt(): Int
    abstract fun nextIntBelow(bound: Int): Int

    open fun nextIntInRange(from: Int, until: Int): Int {
        RandomUtils.checkRange(from, until)

        val range: Int = until - from

        if (range > 0 || range == Int.MIN_VALUE) {
            // range and -range equals range only for powers of two, so 8 and -8 gives 8, and
            // masking log2(range) bits yields a uniform value.
            if ((range and -range) == range) {
                //Power of two
                val bitCount = RandomUtils.log2(range)
                val v = nextBitsMasked(bitCount)
                return from + v
            } else {
                var v: Int = nextRawInt() ushr 1
                val limit = range - 1
                while (true) {
                    val bits = v
                    v = bits % range
                    // Rejects draws from the final incomplete block of size range, where this sum
                    // overflows negative, which keeps results uniform.
                    if (bits - v + limit >= 0)  {
                        return from + v
                    } else {
                        v = nextRawInt() ushr 1
                    }
                }
            }
        } else {
            // When until - from overflows, full ints are drawn until one lands inside the range.
            var rnd: Int
            do {
                rnd = nextRawInt()
            } while (rnd !in from until until)
            return rnd
        }

    }
}
