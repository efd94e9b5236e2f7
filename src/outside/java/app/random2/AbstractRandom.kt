package app.random2

/**
 * Implementation of [Random2] that delegates to an instance of [java.util.Random].
 */
internal abstract class AbstractRandom : Random2() {

    /**
     * Called on every draw, so a subclass may hand out a different instance per call or thread.
     */
    abstract fun getRandom(): java.util.Random

    override fun nextBitsMasked(bitCount: Int): Int =
        RandomUtils.maskBits(getRandom().nextInt(), bitCount)

    override fun nextRawInt(): Int = getRandom().nextInt()

    override fun nextIntBelow(bound: Int): Int = getRandom().nextInt(bound)
}
