/*
 * Bound no-argument callable that forwards each invocation to onFareRulesClick on the
 * FenbeNixViewModel passed at construction.
 */
package app.flight.booking

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

internal class FareRulesClickRefAlt(viewModel: FenbeNixViewModel) : FunctionReference(0, viewModel, FenbeNixViewModel::class.java, "onFareRulesClick", "onFareRulesClick()V", 0), Function0<Unit> {
    override fun invoke() {
        onFareRulesClick()
    }

    /**
     * The constructor's view model is kept as receiver and cast back before the call.
     */
    fun onFareRulesClick() {
        (receiver as FenbeNixViewModel).onFareRulesClick()
    }
}
