package auth.events

import ie.k_2

interface ResultSource {

    fun results(): k_2<Triple<Int, Any?, Any?>>

    /**
     * Extended results carry their extra value as the triple's third element.
     */
    fun publishResult(result: ExtendedResult<*, *>)

    fun publishSimpleResult(result: ValueResult<*>)
}
