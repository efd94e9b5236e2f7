/*
 * Unlike the other ModelResponse types here, every field is non-nullable with no default, so all
 * five values must be present; items holds HowItWorksResponseItem entries.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class PrivilegesCheckResponse(
    val title: String,
    val description: String,
    val imageUrl: String,
    val buttonText: String,
    val items: List<HowItWorksResponseItem>
) : ModelResponse
