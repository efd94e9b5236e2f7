/*
 * Recognises a fixed set of error codes and picks the close behaviour for an error dialog; each
 * code is listed both as a numeric string and as a name.
 */
package app.errordialog

import java.util.LinkedList

class ErrorBehaviourResolver {


    // Existing errors

    private val alreadyExistsErrors = listOf("492", "CATEGORY_ALREADY_EXISTS")
    private val limitExceededErrors = listOf("493", "CATEGORY_LIMIT_EXCEEDED")
    private val impossibleConnectionErrors = listOf("494", "CONNECTION_IMPOSSIBLE")
    private val criticalApproveErrors = listOf("APPROVE_CRITICAL_ERROR")

    /**
     * Builds the joined list only on the first isKnownError call.
     */
    private val allErrors by lazy {
        LinkedList<String>().apply {
            addAll(alreadyExistsErrors)
            addAll(limitExceededErrors)
            addAll(impossibleConnectionErrors)
            addAll(criticalApproveErrors)
        }
    }

    /**
     * Здесь определяем особый сценарий обработки ошибки. 
     * Если сценарий отсутствует, использвется поведение по умолчанию.
     */
    fun resolveBehaviour(error: String?) = CloseBehaviour.Close
    /**
     * Matching is exact and case-sensitive, so a null error is never known.
     */
    fun isKnownError(error: String?) = error in allErrors
}
