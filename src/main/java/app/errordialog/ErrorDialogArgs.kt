/*
 * Bundles an error indication with the behaviour to apply when the dialog closes.
 */
package app.errordialog

import ru.cynetro.syrovel.domain.entities.ErrorIndication

class ErrorDialogArgs(val indication: ErrorIndication, val onCloseBehaviour: CloseBehaviour)
