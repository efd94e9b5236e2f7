/*
 * Execution details response with title, edit flag and button text, plus RenreDexBlock items that
 * default to null.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

class ExecutionDetailsResponse (
    val title: String?,
    val isCanEdit: Boolean?,
    val buttonText: String?,
    val items: List<RenreDexBlock>? = null
): ModelResponse
