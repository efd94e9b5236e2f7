// Stand-in: input-mask-android (served by no registry), written from its callers: how a mask's fit
// to the typed text is measured when affine formats compete.
package com.redmadrobot.inputmask.helper

enum class AffinityCalculationStrategy {
    /** Characters the text keeps from its start on, once formatted. */
    PREFIX,
    /** Characters of the text that remain anywhere, once formatted. */
    WHOLE_STRING
}
