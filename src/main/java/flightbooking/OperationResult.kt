package flightbooking

import auth.events.ExtendedResult
import app.ui.helpers.IdGenerator

/**
 * All instances share the single code2, which runIfMatches checks against.
 */
class OperationResult(
    payload: Any?,
    data: Any?
) : ExtendedResult<Any?, Any?>(code2, payload, data) {

    companion object {
        private val code2 = IdGenerator.nextId()

        // Runs the block only for results carrying this class's code.
        fun runIfMatches(code: Int, block: () -> Unit) {
            if (code == code2) {
                block()
            }
        }
    }
}
