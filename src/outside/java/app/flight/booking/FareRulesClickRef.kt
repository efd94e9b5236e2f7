/*
 * No-argument callable bound to one FenbeNixViewModel that forwards each call to its
 * onFareRulesClick, usable wherever a () -> Unit is expected.
 */
package app.flight.booking

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

internal class FareRulesClickRef(viewModel: FenbeNixViewModel) : FunctionReference(0, viewModel, FenbeNixViewModel::class.java, "onFareRulesClick", "onFareRulesClick()V", 0), Function0<Unit> {
    override fun invoke() {
        onFareRulesClick()
    }

    /**
     * receiver holds the view model given to the constructor; the cast restores its type.
     */
    fun onFareRulesClick() {
        (receiver as FenbeNixViewModel).onFareRulesClick()
    }
}
