/*
 * Four nullable boolean flags of a remote configuration response; null leaves a flag unset.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class ConfigResponse(
    val privilegeCheck: Boolean?,
    val instruction: Boolean?,
    val special: Boolean?,
    val onboard: Boolean?
) : ModelResponse
