/*
 * Flattens each published result into a (code, value, extra) triple on one serialized
 * BehaviorRelay, so concurrent publishing is serialized and every new subscriber first gets the
 * latest triple.
 */
package auth.events

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

class ResultRelay : ResultSource {


    private val relay: Relay<Triple<Int, Any?, Any?>> = BehaviorRelay.create<Triple<Int, Any?, Any?>>().toSerialized()


    override fun publishResult(result: ExtendedResult<*, *>) = relay.accept(
        Triple(result.code, result.value, result.extra)
    )


    /**
     * A simple result has no extra, so the third slot is null.
     */
    override fun publishSimpleResult(result: ValueResult<*>) = relay.accept(
        Triple(result.code, result.value, null)
    )


    /**
     * The return type is narrowed to Relay, so callers holding a ResultRelay can also accept
     * triples directly.
     */
    override fun results(): Relay<Triple<Int, Any?, Any?>> = relay
}
