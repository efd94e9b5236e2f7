/*
 * A ModelResponse with only a nullable description and a nullable status string.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class PrivilegesApproveResponse(
    val description: String?,
    val status: String?
) : ModelResponse
