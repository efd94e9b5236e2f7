package app.di.flight

import app.ui.helpers.IdGenerator
import auth.events.ValueResult
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance

/**
 * Every instance carries the same request code, shared through the companion object.
 */
class InsurancePriceResult(result: Pair<Insurance, Double>) : ValueResult<Pair<Insurance, Double>>(
    code = requestCode, value = result
) {

    companion object {
        /**
         * Generated once, when the companion is first used, so it stays fixed for the life of the
         * process.
         */
        private val requestCode = IdGenerator.nextId()

        // Hands the result to [block] only if it was published with this result's request code.
        fun dispatch(code: Int, result: Any?, block: (Pair<Insurance, Double>) -> Unit) {
            if (code == requestCode) {
                block(result as Pair<Insurance, Double>)
            }
        }
    }
}
