/*
 * Emits Unit to current subscribers whenever dismiss() is called; dismissals exposes that same
 * relay.
 */
package injection

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

class DismissalSignal {

    val dismissals: Relay<Unit>
        get() = dismissSignal

    private val dismissRelay = PublishRelay.create<Unit>()
    private val dismissSignal: Relay<Unit> = dismissRelay

    fun dismiss() = dismissRelay.accept(Unit)

}
