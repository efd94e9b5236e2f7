/*
 * Delegates both overrides to the calling thread's ThreadLocalRandom: e draws an int in [from,
 * until), and f returns the generator itself.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import app.random2.a_2

internal class ThreadLocalRandomProvider : a_2() {
    override fun e(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun f(): Random = ThreadLocalRandom.current()
}
