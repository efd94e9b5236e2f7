package auth.events

import ic.b_2
import ic.d_2

class ResultRelay : ResultSource {


    private val relay: d_2<Triple<Int, Any?, Any?>> = b_2.b1<Triple<Int, Any?, Any?>>().Z0()


    override fun publishResult(result: ExtendedResult<*, *>) = relay.accept(
        Triple(result.code, result.value, result.extra)
    )


    /**
     * Simple results have no extra field, so the triple's third slot is always null here.
     */
    override fun publishSimpleResult(result: ValueResult<*>) = relay.accept(
        Triple(result.code, result.value, null)
    )


    override fun results(): d_2<Triple<Int, Any?, Any?>> = relay
}
