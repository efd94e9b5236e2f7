/*
 * Contract for publishing results and observing them as (code, value, extra) triples.
 */
package auth.events

import io.reactivex.Observable

interface ResultSource {

    fun results(): Observable<Triple<Int, Any?, Any?>>

    fun publishResult(result: ExtendedResult<*, *>)

    fun publishSimpleResult(result: ValueResult<*>)
}
