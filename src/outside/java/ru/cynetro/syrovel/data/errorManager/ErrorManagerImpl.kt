package ru.cynetro.syrovel.data.errorManager

import ru.cynetro.syrovel.domain.errorManager.ErrorManager

/**
 * Data-layer binding for the domain ErrorManager interface.
 */
class ErrorManagerImpl: ErrorManager {
    override fun sendError(title: String, message: String, details: String){

    }
}
