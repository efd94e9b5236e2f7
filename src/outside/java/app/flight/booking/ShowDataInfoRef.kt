/*
 * Two-argument callable bound to one FenbeNixViewModel that forwards a pair of strings to its
 * showDataInfo, usable as a (String, String) -> Unit.
 */
package app.flight.booking

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference

/**
 * The arity 2 and a descriptor taking two Strings and returning void describe the showDataInfo
 * method this reference points at.
 */
internal class ShowDataInfoRef(viewModel: FenbeNixViewModel) : FunctionReference(2, viewModel, FenbeNixViewModel::class.java, "showDataInfo", "showDataInfo(Ljava/lang/String;Ljava/lang/String;)V", 0), Function2<String, String, Unit> {
    override fun invoke(title: String, message: String) {
        callShowDataInfo(title, message)
    }

    /**
     * Arguments pass through in order, title first, then message.
     */
    fun callShowDataInfo(title: String, message: String) {
        (receiver as FenbeNixViewModel).showDataInfo(title, message)
    }
}
